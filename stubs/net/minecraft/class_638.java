// Stand-in of the game (Minecraft 1.21.1): ClientWorld.
package net.minecraft;

public class class_638 extends class_1937 {
}
