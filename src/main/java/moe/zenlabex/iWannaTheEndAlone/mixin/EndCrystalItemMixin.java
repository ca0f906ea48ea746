/*
 * Hooks a method of class_1774 so that, just before it calls method_12522 on a class_2881, the
 * acting player's UUID is added to that fight's contributor set through IEndDragonFightAccess. The
 * injection cancels nothing, so the original call still runs afterwards.
 */
package moe.zenlabex.iWannaTheEndAlone.mixin;

import moe.zenlabex.iWannaTheEndAlone.injection.IEndDragonFightAccess;

import net.minecraft.class_1269;
import net.minecraft.class_1774;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2881;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1774.class)
public class EndCrystalItemMixin {
    @Inject(
            method = "method_7884",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2881;method_12522()V"
            )
    )
    private void iWannaTheEndAlone$tryRespawn(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        var world = context.method_8045();

        // Continues only when method_8608 is false and the world key equals
        // class_1937.field_25181, so the cast to class_3218 below runs only for such worlds.
        if (world.method_8608() || world.method_27983() != class_1937.field_25181) {
            return;
        }
        var serverWorld = (class_3218) world;
        class_2881 enderDragonFight = serverWorld.method_29198();
        // With no fight object or no player on the context, nothing is recorded; the UUID goes
        // into a set, so repeated uses add nothing new.
        if (enderDragonFight == null || context.method_8036() == null)
            return;
        ((IEndDragonFightAccess) enderDragonFight).addContributor(context.method_8036().method_5667());
    }

}
