// Stand-in of the game (Minecraft 1.21.1): CommandManager; the stand-in server prints each command.
package net.minecraft;

public class class_2170 {
    public void method_44252(class_2168 source, String command) {
        System.out.println("command: " + command);
    }
}
