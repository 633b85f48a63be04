// Stand-in of the game (Minecraft 1.21.1): ItemConvertible.
package net.minecraft;

public interface class_1935 {
}
