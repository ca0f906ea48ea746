/** Stand-ins for the Minecraft types that the mod's mixins use: called members only, no game logic. */
package net.minecraft

import java.util.UUID
import net.minecraft.server.MinecraftServer

/** ActionResult. */
class class_1269

/** RegistryKey. */
class class_5321

/** PlayerEntity. */
open class class_1657(private val uuid: UUID) {
    fun method_5667() = uuid
}

/** ServerPlayerEntity. */
class class_3222(uuid: UUID) : class_1657(uuid)

/** World; any world but a server world is a client's. */
open class class_1937(private val key: class_5321) {
    fun method_8608() = this !is class_3218
    fun method_27983() = key

    companion object {
        @JvmField val field_25181 = class_5321()
    }
}

/** ServerWorld, holding its dragon fight. */
class class_3218(key: class_5321, private val server: MinecraftServer, bar: class_3213) : class_1937(key) {
    private val fight = class_2881(this, bar)
    fun method_29198(): class_2881? = fight
    fun method_8503() = server
}

/** ItemUsageContext. */
class class_1838(private val world: class_1937, private val player: class_1657?) {
    fun method_8045() = world
    fun method_8036() = player
}

/** EndCrystalItem: a crystal used in a server world tries its fight's respawn. */
class class_1774 {
    /**
     * Unlike the game, this checks no block and places no crystal; any use in a server world
     * reaches the fight.
     */
    fun method_7884(context: class_1838): class_1269 {
        (context.method_8045() as? class_3218)?.method_29198()?.method_12522()
        return class_1269()
    }
}

/** ServerBossBar. */
class class_3213(private vararg val players: class_3222) {
    fun method_14092(): Collection<class_3222> = players.asList()
}

/** PlayerManager: finds an online player. */
class class_3324(private vararg val players: class_3222) {
    fun method_14602(uuid: UUID) = players.find { it.method_5667() == uuid }
}

/** EnderDragonFight. */
open class class_2881(private val field_13108: class_3218, private val bar: class_3213) {
    /** Hands back the players that it reached through its boss bar. */
    fun method_12521() = bar.method_14092()
    fun method_12522() {}
    fun method_12524() {}
}
