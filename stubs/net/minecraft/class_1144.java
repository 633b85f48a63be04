// Stand-in of the game (Minecraft 1.21.1): SoundManager, printing each sound it plays.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1113 sound) {
        class_1109 s = (class_1109) sound;
        System.out.println("sound: " + s.sound + " " + s.pitch);
    }
}
