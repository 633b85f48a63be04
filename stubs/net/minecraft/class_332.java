// Stand-in of the game (Minecraft 1.21.1): DrawContext, painting into a java.awt image; items are not drawn.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D graphics;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers = new class_4597.class_4598();

    public class_332(BufferedImage target) {
        graphics = target.createGraphics();
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 8));
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        float[] m = matrices.top();
        int ax = Math.round(m[0] + m[2] * x1), bx = Math.round(m[0] + m[2] * x2);
        int ay = Math.round(m[1] + m[3] * y1), by = Math.round(m[1] + m[3] * y2);
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(ax, bx), Math.min(ay, by), Math.abs(bx - ax), Math.abs(by - ay));
    }

    /**
     * Unlike the game, ignores the matrix stack: text is drawn untransformed, in an 8-point AWT
     * sans-serif font.
     */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        int x = centerX - graphics.getFontMetrics().stringWidth(s) / 2, base = y + graphics.getFontMetrics().getAscent();
        graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
        graphics.drawString(s, x + 1, base + 1);
        graphics.setColor(new Color(color, true));
        graphics.drawString(s, x, base);
    }

    public class_4587 method_51448() {
        return matrices;
    }

    /**
     * Draws nothing, whereas the game renders the item.
     */
    public void method_51427(class_1799 stack, int x, int y) {
    }

    public class_4597.class_4598 method_51450() {
        return vertexConsumers;
    }

    /**
     * Empty; the game flushes its buffered drawing here.
     */
    public void method_51452() {
    }

    /** Stand-in: ends the frame; the matrix stack must be back at its root. */
    public void close() {
        graphics.dispose();
        if (!matrices.isRoot()) throw new IllegalStateException("MatrixStack push/pop unbalanced");
    }
}
