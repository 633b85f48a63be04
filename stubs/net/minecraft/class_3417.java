// Stand-in of the game (Minecraft 1.21.1): SoundEvents, the ones the mod plays.
package net.minecraft;

public class class_3417 {
    /**
     * Each holds only its field name, not a sound identifier.
     */
    public static final class_3414 field_14808 = new class_3414("field_14808");
    public static final class_3414 field_15053 = new class_3414("field_15053");
    public static final class_3414 field_15215 = new class_3414("field_15215");
    public static final class_3414 field_15075 = new class_3414("field_15075");
    public static final class_3414 field_14709 = new class_3414("field_14709");
    public static final class_3414 field_14833 = new class_3414("field_14833");
    public static final class_6880.class_6883<class_3414> field_15015 = new class_6880.class_6883<>(new class_3414("field_15015"));
}
