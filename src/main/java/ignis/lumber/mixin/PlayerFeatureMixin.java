/*
 * Adds a CargoFeature to each class_1007 built through the constructor taking a context and a slim
 * flag, once that constructor has finished.
 */
package ignis.lumber.mixin;

import ignis.lumber.CargoFeature;

import net.minecraft.class_1007;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public abstract class PlayerFeatureMixin extends class_922<class_742, class_591<class_742>> {
    /**
     * Matches a class_922 constructor so that this abstract mixin class compiles as a subclass of
     * class_922.
     */
    protected PlayerFeatureMixin(class_5617.class_5618 ctx, class_591<class_742> model, float shadowRadius) {
        super(ctx, model, shadowRadius);
    }

    /**
     * Injected at RETURN, so method_4046 runs after the original constructor body. The parameters
     * mirror that constructor's (ctx, slim), and passing this gives the feature the renderer being
     * built.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void votivelumber$addCargo(class_5617.class_5618 ctx, boolean slim, CallbackInfo ci) {
        method_4046(new CargoFeature(this));
    }
}
