/*
 * Fabric mod entry point whose onInitialize hook runs at load and currently performs no setup.
 */
package moe.zenlabex.iWannaTheEndAlone

import net.fabricmc.api.ModInitializer

class IWannaTheEndAlone : ModInitializer {
    override fun onInitialize() {
    }
}
