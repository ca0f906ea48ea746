/*
 * Starts the loader once so the mod's mixins are woven in, then uses end crystals in an End world
 * and an overworld, and checks the contributors, the players handed back and the reset.
 */
package moe.zenlabex.iWannaTheEndAlone

import java.util.UUID
import moe.zenlabex.iWannaTheEndAlone.injection.IEndDragonFightAccess
import net.fabricmc.loader.Loader
import net.minecraft.*
import net.minecraft.server.MinecraftServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

class IWannaTheEndAloneTest {
    companion object {
        /**
         * This must run before the stub Minecraft classes load, since the agent's transformer only
         * rewrites classes that load after it is added.
         */
        @BeforeClass @JvmStatic fun start() = Loader.start()
    }

    @Test fun recordsCreditsOnlineContributorsAndResets() {
        val (online, offline, stranger) = List(3) { class_3222(UUID.randomUUID()) }
        val server = MinecraftServer(class_3324(online, stranger))
        val end = class_3218(class_1937.field_25181, server, class_3213(stranger))
        val overworld = class_3218(class_5321(), server, class_3213())
        val fight = end.method_29198()!!
        // The null entry makes a crystal use with no player to record.
        for (player in listOf(online, offline, null)) class_1774().method_7884(class_1838(end, player))
        class_1774().method_7884(class_1838(overworld, online))
        assertEquals(setOf<UUID>(), (overworld.method_29198() as IEndDragonFightAccess).contributors)
        val access = fight as IEndDragonFightAccess
        assertEquals(setOf(online.method_5667(), offline.method_5667()), access.contributors)
        // Only online is both a contributor and known to the player manager, while the stub bar
        // alone would give stranger.
        assertEquals(listOf(online), fight.method_12521())
        fight.method_12524()
        assertEquals(setOf<UUID>(), access.contributors)
    }
}
