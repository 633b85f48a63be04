// Stand-in of the game (Minecraft 1.21.1): Screen.
package net.minecraft;

public abstract class class_437 {
    public class_310 field_22787;
    public int field_22789, field_22790;
    public class_327 field_22793;
    /** The title is not shown by the stand-in. */
    protected class_437(class_2561 title) {
    }

    /**
     * Unlike the game, runs no init step and makes its own text renderer.
     */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = new class_327();
    }

    /**
     * Draws only the background; the game also draws the screen's widgets.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_16803(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25422() {
        return true;
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25432() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
