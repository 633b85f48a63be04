// Stand-in of the game (Minecraft 1.21.1): NbtComponent, the custom data of a stack.
package net.minecraft;

public final class class_9279 {
    private final class_2487 nbt;

    public class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public class_2487 method_57461() {
        return nbt.copy();
    }
}
