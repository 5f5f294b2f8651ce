package k1

import kotlinx.serialization.Serializable

/**
 * code arrives already trimmed. rid stays the same across every retry of one redeem call.
 */
@Serializable
data class RedeemRequest(
    public val code: String,
    public val rid: String
)
