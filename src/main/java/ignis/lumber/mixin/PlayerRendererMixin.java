/*
 * Forces class_1007's method_4210 to return class_572.class_573.field_3408 whenever the player
 * holds a cargo stack in either hand. A stack counts as cargo when its class_9334.field_49628
 * component has the key votivelumber:cargo inside its PublicBukkitValues compound.
 */
package ignis.lumber.mixin;

import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_572;
import net.minecraft.class_742;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1007.class)
public abstract class PlayerRendererMixin {
    /**
     * HEAD with cancellable = true: setting a return value skips the original body, and otherwise
     * the original runs normally.
     */
    @Inject(method = "method_4210", at = @At("HEAD"), cancellable = true)
    private static void votivelumber$carry(class_742 player, class_1268 hand, CallbackInfoReturnable<class_572.class_573> cir) {
        // The hand argument is ignored, so both hands get the same pose whenever either stack is
        // cargo.
        if (isCargo(player.method_6047()) || isCargo(player.method_6079())) {
            cir.setReturnValue(class_572.class_573.field_3408);
        }
    }

    private static boolean isCargo(class_1799 stack) {
        // An empty stack is never cargo, and this is checked before any component is read.
        if (stack.method_7960()) return false;
        class_9279 data = stack.method_57824(class_9334.field_49628);
        // A stack without the component gives null here, which is treated as not cargo.
        if (data == null) return false;
        // method_10545 then tests for the marker key on the compound that method_10562 returns.
        class_2487 publicValues = data.method_57461().method_10562("PublicBukkitValues");
        return publicValues.method_10545("votivelumber:cargo");
    }
}
