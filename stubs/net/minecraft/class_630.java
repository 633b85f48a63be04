// Stand-in of the game (Minecraft 1.21.1): ModelPart.
package net.minecraft;

public final class class_630 {
    public float field_3654, field_3675, field_3674;

    /** The stand-in matrix stack keeps no rotation, so this is a no-op here. */
    public void method_22703(class_4587 matrices) {
    }

    public void method_17138(class_630 part) {
        field_3654 = part.field_3654;
        field_3675 = part.field_3675;
        field_3674 = part.field_3674;
    }
}
