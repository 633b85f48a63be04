// Stand-in of the game (Minecraft 1.21.1): DeathScreen; the stand-in world has no death.
package net.minecraft;

public class class_418 extends class_437 {
    public class_418(class_2561 message, boolean hardcore) {
        super(message);
    }
}
