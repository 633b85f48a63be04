// Stand-in of the game (Minecraft 1.21.1): Framebuffer, the frame as an image of the GUI size.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_276 {
    final BufferedImage image;

    class_276(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }
}
