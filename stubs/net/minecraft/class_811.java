// Stand-in of the game (Minecraft 1.21.1): ModelTransformationMode, the modes the mod uses.
package net.minecraft;

public enum class_811 {
    field_4315, field_4320, field_4322, field_4317, field_4318, field_4319
}
