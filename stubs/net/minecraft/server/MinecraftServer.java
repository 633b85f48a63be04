// Stand-in of the game (Minecraft 1.21.1): MinecraftServer, with a command manager that prints each command.
package net.minecraft.server;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

public abstract class MinecraftServer {
    private final class_2170 commandManager = new class_2170();
    private final class_2168 commandSource = new class_2168();

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_2168 method_3739() {
        return commandSource;
    }
}
