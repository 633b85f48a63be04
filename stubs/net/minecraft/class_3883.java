// Stand-in of the game (Minecraft 1.21.1): FeatureRendererContext.
package net.minecraft;

public interface class_3883<T, M> {
    M method_4038();
}
