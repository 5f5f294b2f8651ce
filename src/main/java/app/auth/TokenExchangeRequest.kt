/*
 * Carries an auth code and verifier as snake_case JSON fields; equality is by identity.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TokenExchangeRequest(
    @SerialName("auth_code") val authCode: String,
    @SerialName("code_verifier") val codeVerifier: String
)
