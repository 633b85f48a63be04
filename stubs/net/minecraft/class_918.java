// Stand-in of the game (Minecraft 1.21.1): ItemRenderer; the renderer is not rebuilt, items are not drawn.
package net.minecraft;

public class class_918 {
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        return null;
    }

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
                             class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
    }

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
                             class_4597 vertexConsumers, class_1937 world, int seed) {
    }
}
