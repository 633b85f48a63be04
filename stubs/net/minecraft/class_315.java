// Stand-in of the game (Minecraft 1.21.1): GameOptions.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    public class_5498 perspective = class_5498.field_26664;

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }
}
