// Stand-in of the game (Minecraft 1.21.1): World; the stand-in world holds nothing.
package net.minecraft;

public class class_1937 {
}
