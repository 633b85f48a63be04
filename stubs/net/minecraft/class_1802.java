// Stand-in of the game (Minecraft 1.21.1): Items, the ones the mod names.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8614 = new class_1792();
    public static final class_1792 field_8118 = new class_1792();
    public static final class_1792 field_8191 = new class_1792();
}
