// Stand-in of the game (Minecraft 1.21.1): Entity.
package net.minecraft;

public abstract class class_1297 {
    private static int nextId;
    private final class_1937 world;
    private final class_2561 name;
    private final int id = ++nextId;

    protected class_1297(class_1937 world, String name) {
        this.world = world;
        this.name = class_2561.method_43470(name);
    }

    public class_1937 method_37908() {
        return world;
    }

    public int method_5628() {
        return id;
    }

    /**
     * Gives the name fixed at construction; the game's entity gives its custom name when set, else
     * its type's name.
     */
    public class_2561 method_5477() {
        return name;
    }
}
