// Stand-in of the game (Minecraft 1.21.1): SoundEvent, known here by the runtime name of its field.
package net.minecraft;

public class class_3414 {
    private final String name;

    class_3414(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
