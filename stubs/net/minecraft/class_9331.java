// Stand-in of the game (Minecraft 1.21.1): ComponentType.
package net.minecraft;

public interface class_9331<T> {
}
