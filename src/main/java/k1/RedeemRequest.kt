package k1

import app.garravel.shield.recovery.RedeemRequestSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * code arrives already trimmed. rid stays the same across every retry of one redeem call.
 */
@Serializable(with = RedeemRequestSerializer::class)
data class RedeemRequest(
    public val code: String,
    public val rid: String
) {
    /** The serializer's: [seen] has bit 0 when code was read and bit 1 when rid was; both are required. */
    @OptIn(InternalSerializationApi::class)
    constructor(code: String?, seen: Int, rid: String?) : this(code.orEmpty(), rid.orEmpty()) {
        if (seen and 3 != 3) throwMissingFieldException(seen, 3, RedeemRequestSerializer.descriptor)
    }
}
