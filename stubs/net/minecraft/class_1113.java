// Stand-in of the game (Minecraft 1.21.1): SoundInstance.
package net.minecraft;

public interface class_1113 {
}
