package k1

import kotlinx.serialization.Serializable

/**
 * A missing ok field defaults to false, so such a body reads as a rejected code.
 */
@Serializable
data class RedeemResponse(
    public val ok: Boolean = false,
    public val error: String? = null
)
