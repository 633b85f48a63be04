// Stand-in of the game (Minecraft 1.21.1): CustomModelDataComponent.
package net.minecraft;

public record class_9280(int value) {
}
