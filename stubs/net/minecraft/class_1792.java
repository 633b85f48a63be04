// Stand-in of the game (Minecraft 1.21.1): Item.
package net.minecraft;

public class class_1792 implements class_1935 {
}
