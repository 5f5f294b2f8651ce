package k1

import app.garravel.shield.recovery.RedeemResponseSerializer
import kotlinx.serialization.Serializable

/**
 * A missing ok field defaults to false, so such a body reads as a rejected code.
 */
@Serializable(with = RedeemResponseSerializer::class)
data class RedeemResponse(
    public val ok: Boolean = false,
    public val error: String? = null
) {
    /** The serializer's: [seen] has bit 0 when ok was read and bit 1 when error was; the others take their default. */
    constructor(error: String?, seen: Int, ok: Boolean) :
        this(if (seen and 1 != 0) ok else false, if (seen and 2 != 0) error else null)
}
