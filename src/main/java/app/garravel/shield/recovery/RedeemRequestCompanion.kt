/*
 * Hands out the shared RedeemRequestSerializer object whenever a RedeemRequest serializer is
 * requested.
 */
package app.garravel.shield.recovery

import kotlinx.serialization.KSerializer
import k1.RedeemRequest

object RedeemRequestCompanion {
    fun serializer(): KSerializer<RedeemRequest> {
        return RedeemRequestSerializer
    }
}
