// Stand-in of the game (Minecraft 1.21.1): PlayerEntityRenderer.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 ctx, boolean slim) {
        super(ctx, new class_591<>(), 0.5f);
    }
}
