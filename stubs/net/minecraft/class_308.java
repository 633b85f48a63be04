// Stand-in of the game (Minecraft 1.21.1): DiffuseLighting; there is no lighting to set here.
package net.minecraft;

public class class_308 {
    public static void method_24210() {
    }
}
