// Stand-in of the game (Minecraft 1.21.1): ScreenshotRecorder.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_318 {
    /**
     * Copies an AWT image, not GPU pixels.
     */
    public static class_1011 method_1663(class_276 framebuffer) {
        BufferedImage copy = new BufferedImage(framebuffer.image.getWidth(), framebuffer.image.getHeight(), BufferedImage.TYPE_INT_RGB);
        copy.createGraphics().drawImage(framebuffer.image, 0, 0, null);
        return new class_1011(copy);
    }
}
