/*
 * Gives each class_2881 its own set of player UUIDs, filled through IEndDragonFightAccess and
 * emptied when method_12524 starts. While method_12521 runs, the boss bar's player collection is
 * replaced by those UUIDs looked up in the server's player list. Adding, reading and clearing all
 * act on the same set, so players recorded before a method_12524 call are dropped from the bar
 * afterwards.
 */
package moe.zenlabex.iWannaTheEndAlone.mixin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import moe.zenlabex.iWannaTheEndAlone.injection.IEndDragonFightAccess;

import net.minecraft.class_2881;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2881.class)
public class EndDragonFightMixin implements IEndDragonFightAccess {
    @Unique
    private final Set<UUID> contributors = new HashSet<>();
    @Shadow
    @Final
    private class_3218 field_13108;

    @Override
    public void addContributor(UUID uuid) {
        contributors.add(uuid);
    }

    @Override
    public Set<UUID> getContributors() {
        // Returns the live set rather than a copy, so a caller that changes it also changes what
        // the boss bar lookup sees.
        return contributors;
    }

    // Replaces the boss bar's player list with the contributors who are online
    @Redirect(
            method = "method_12521",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_3213;method_14092()Ljava/util/Collection;"
            )
    )
    private Collection<class_3222> onGetPlayers(class_3213 instance) {
        // Builds a fresh list on each call and never reads the instance argument, so the bar's own
        // players are not merged in.
        List<class_3222> list = new ArrayList<>();
        for (UUID uuid : contributors) {
            // method_14602 yields null for a UUID with no matching player, and the check below
            // skips it; three contributors with one absent give a list of two.
            class_3222 player = field_13108.method_8503().method_3760().method_14602(uuid);
            if (player != null) {
                list.add(player);
            }
        }
        return list;
    }

    @Unique
    @Inject(
            method = "method_12524",
            at = @At("HEAD")
    )
    private void resetSpikeCrystals(CallbackInfo ci) {
        // Runs at HEAD, so the set is already empty while the rest of method_12524 executes.
        contributors.clear();
    }
}
