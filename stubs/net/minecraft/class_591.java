// Stand-in of the game (Minecraft 1.21.1): PlayerEntityModel.
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    public final class_630 field_3486 = new class_630(), field_3484 = new class_630();
}
