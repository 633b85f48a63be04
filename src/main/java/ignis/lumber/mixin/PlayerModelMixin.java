/*
 * After class_591's method_2819 sets its angles, this overwrites the rotations of two arm parts
 * whenever a class_742 holds an item that CargoFeature.isCargo accepts, in either hand. It then
 * copies those arm parts into their paired parts, and leaves every other angle as method_2819 set
 * it.
 */
package ignis.lumber.mixin;

import ignis.lumber.CargoFeature;

import net.minecraft.class_1309;
import net.minecraft.class_591;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_591.class)
public abstract class PlayerModelMixin {
    /**
     * The TAIL injection runs after the original method's own writes, so the values set below
     * replace them rather than being replaced.
     */
    @Inject(method = "method_2819(Lnet/minecraft/class_1309;FFFFF)V", at = @At("TAIL"))
    private void votivelumber$freezeArms(class_1309 entity, float limbAngle, float limbDistance, float anim, float headYaw, float headPitch, CallbackInfo ci) {
        // Entities that are not class_742 keep the angles that method_2819 gave them.
        if (!(entity instanceof class_742 player)) return;
        // A cargo stack in either hand is enough; if neither hand holds one, nothing is changed.
        if (!CargoFeature.isCargo(player.method_6047()) && !CargoFeature.isCargo(player.method_6079())) return;

        // The cast goes through Object because the compiler types this as PlayerModelMixin, while
        // at run time it is the class_591 instance.
        class_591<?> model = (class_591<?>) (Object) this;
        float freezeX = -1.0F;
        model.field_3401.field_3654 = freezeX;
        // The field_3675 values are opposite in sign (-0.3 here, 0.3 below), so the two arms
        // mirror each other, while both share freezeX and a zero field_3674.
        model.field_3401.field_3675 = -0.3F;
        model.field_3401.field_3674 = 0.0F;
        model.field_27433.field_3654 = freezeX;
        model.field_27433.field_3675 = 0.3F;
        model.field_27433.field_3674 = 0.0F;
        // This runs last so that field_3486 and field_3484 receive the already overwritten
        // field_3401 and field_27433.
        model.field_3486.method_17138(model.field_3401);
        model.field_3484.method_17138(model.field_27433);
    }
}
