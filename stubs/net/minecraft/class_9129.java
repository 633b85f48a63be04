// Stand-in of the game (Minecraft 1.21.1): RegistryByteBuf.
package net.minecraft;

public class class_9129 extends class_2540 {
}
