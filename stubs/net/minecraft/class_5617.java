// Stand-in of the game (Minecraft 1.21.1): EntityRendererFactory; entity renderers are not rebuilt.
package net.minecraft;

public interface class_5617 {
    class class_5618 {
    }
}
