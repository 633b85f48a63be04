// Stand-in of the game (Minecraft 1.21.1): IntegratedServer.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
}
