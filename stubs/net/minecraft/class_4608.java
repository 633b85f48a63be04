// Stand-in of the game (Minecraft 1.21.1): OverlayTexture.
package net.minecraft;

public class class_4608 {
    /** Not a compile-time constant, as in the game, so the mod reads the field. */
    public static final int field_21444;

    static {
        field_21444 = 0;
    }
}
