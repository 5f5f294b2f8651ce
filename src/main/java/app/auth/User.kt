package app.auth

import kotlinx.serialization.Serializable

/**
 * Because email defaults to null, input with no email still decodes.
 */
@Serializable
data class User(
    val id: String,
    val email: String? = null,
)
