/*
 * Exposes a nullable set of contributor UUIDs and a method that adds one, possibly null, player
 * UUID.
 */
package moe.zenlabex.iWannaTheEndAlone.injection

import java.util.UUID

interface IEndDragonFightAccess {
    val contributors: Set<UUID>?
    fun addContributor(playerUuid: UUID?)
}
