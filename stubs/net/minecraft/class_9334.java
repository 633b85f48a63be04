// Stand-in of the game (Minecraft 1.21.1): DataComponentTypes, the ones the mod names.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>() { };
    public static final class_9331<class_9280> field_49637 = new class_9331<>() { };
}
