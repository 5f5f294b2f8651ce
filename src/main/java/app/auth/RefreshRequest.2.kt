package app.auth

import kotlinx.serialization.Serializable

/**
 * Request body holding only the refresh token as one field.
 */
@Serializable
data class RefreshRequest(val refreshToken: String)
