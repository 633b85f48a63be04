// Stand-in of the game (Minecraft 1.21.1): TextRenderer; the stand-in DrawContext draws text itself.
package net.minecraft;

public class class_327 {
}
