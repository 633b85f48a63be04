// Stand-in of the game (Minecraft 1.21.1): Hand.
package net.minecraft;

public enum class_1268 {
}
