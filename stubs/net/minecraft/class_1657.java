// Stand-in of the game (Minecraft 1.21.1): PlayerEntity.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    protected class_1657(class_1937 world, String name) {
        super(world, name);
    }

    public void method_7331() {
        System.out.println("respawn: " + method_5477().getString());
    }
}
