// Stand-in of the game (Minecraft 1.21.1): LivingEntityRenderer, holding its model and features.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> implements class_3883<T, M> {
    private final M model;
    private final List<class_3887<T, M>> features = new ArrayList<>();

    /**
     * Ignores the context and shadow radius, which the game's renderer keeps.
     */
    protected class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        this.model = model;
    }

    @Override
    public M method_4038() {
        return model;
    }

    protected final boolean method_4046(class_3887<T, M> feature) {
        return features.add(feature);
    }
}
