// Stand-in of the game (Minecraft 1.21.1): Perspective.
package net.minecraft;

public enum class_5498 {
    field_26664, field_26665, field_26666
}
