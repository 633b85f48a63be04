// Stand-in of the game (Minecraft 1.21.1): LivingEntity, with what its two hands hold.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    public class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;

    protected class_1309(class_1937 world, String name) {
        super(world, name);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }
}
