// Stand-in of the game (Minecraft 1.21.1): ServerCommandSource.
package net.minecraft;

public class class_2168 {
}
