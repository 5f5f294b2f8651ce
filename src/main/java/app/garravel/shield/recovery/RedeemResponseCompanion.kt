/*
 * Hands out the shared RedeemResponseSerializer object whenever a RedeemResponse serializer is
 * requested.
 */
package app.garravel.shield.recovery

import kotlinx.serialization.KSerializer
import k1.RedeemResponse

object RedeemResponseCompanion {
    fun serializer(): KSerializer<RedeemResponse> {
        return RedeemResponseSerializer
    }
}
