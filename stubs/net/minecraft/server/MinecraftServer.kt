/** Stand-in for Minecraft's server: only its player manager. */
package net.minecraft.server

import net.minecraft.class_3324

class MinecraftServer(private val playerManager: class_3324) {
    fun method_3760() = playerManager
}
