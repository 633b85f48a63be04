// Stand-in of the game (Minecraft 1.21.1): VertexConsumerProvider; nothing is drawn through it here.
package net.minecraft;

public interface class_4597 {
    class class_4598 implements class_4597 {
    }
}
