/*
 * Adds a player render layer that draws a stack on the model. A stack qualifies only when its
 * custom component data carries the "votivelumber:cargo" key inside a "PublicBukkitValues"
 * compound. isCargo is the shared test, and the render hook picks the first qualifying hand stack
 * and draws it with fixed offsets relative to an arm part.
 */
package ignis.lumber;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_811;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Held cargo render: a cargo item in either hand (main hand first) is drawn on the
 * player's right arm.
 */
public final class CargoFeature extends class_3887<class_742, class_591<class_742>> {

    public CargoFeature(class_3883<class_742, class_591<class_742>> ctx) {
        super(ctx);
    }

    /**
     * Public and static so other code can reuse the same test. An empty stack is rejected before
     * any component lookup, and a stack without the component also yields false.
     */
    public static boolean isCargo(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        class_9279 componentData = stack.method_57824(class_9334.field_49628);
        return componentData != null
                && componentData.method_57461().method_10562("PublicBukkitValues")
                .method_10545("votivelumber:cargo");
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                       class_742 player, float limbAngle, float limbDistance, float tickDelta,
                       float anim, float headYaw, float headPitch) {
        // When both hands hold cargo only the first match is drawn. When neither does, the
        // empty-stack constant is chosen and the check below returns early.
        class_1799 stack = isCargo(player.method_6047()) ? player.method_6047()
                : isCargo(player.method_6079()) ? player.method_6079()
                : class_1799.field_8037;
        if (stack.method_7960()) {
            return;
        }
        // Opens a bracket that the final call in this method closes. The arm, offset and scale
        // transforms stay inside it, so the two calls must stay paired.
        matrices.method_22903();
        this.method_17165().field_3401.method_22703(matrices);
        // The offset and scale are fixed constants applied after the arm part's own transform, so
        // they move with the arm.
        matrices.method_46416(0.0f, 0.4f, -0.52f);
        matrices.method_22905(0.7f, -0.7f, -0.7f);
        class_310.method_1551().method_1480().method_23178(
                stack, class_811.field_4315,
                light, class_4608.field_21444, matrices, vertexConsumers,
                player.method_37908(), player.method_5628());
        matrices.method_22909();
    }
}
