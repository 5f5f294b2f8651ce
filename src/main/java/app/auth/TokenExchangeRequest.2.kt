package app.auth

import kotlinx.serialization.Serializable

/**
 * Both fields are required; neither has a default value.
 */
@Serializable
data class TokenExchangeRequest(
    val authCode: String,
    val codeVerifier: String,
)
