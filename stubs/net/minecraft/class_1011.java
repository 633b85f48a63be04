// Stand-in of the game (Minecraft 1.21.1): NativeImage, held as a java.awt image.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
    private final BufferedImage image;

    class_1011(BufferedImage image) {
        this.image = image;
    }

    public void method_4314(Path path) throws IOException {
        ImageIO.write(image, "png", path.toFile());
    }

    @Override
    public void close() {
    }
}
