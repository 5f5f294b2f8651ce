/*
 * Decodes an invite reply; missing fields default to ok false and a null code.
 */
package invite

import kotlinx.serialization.Serializable

@Serializable
data class InviteResponse(
    val ok: Boolean = false,
    val code: String? = null
)
