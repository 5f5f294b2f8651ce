package app.auth

import kotlinx.serialization.Serializable

/**
 * Decoding fails without accessToken, refreshToken or expiresIn; user may be absent.
 */
@Serializable
data class GoTrueSession(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long,
    val user: User? = null,
)
