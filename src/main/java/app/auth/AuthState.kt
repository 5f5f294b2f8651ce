package app.auth

/**
 * Defaults describe a signed-out state with no token or expiry.
 */
data class AuthState(
    val isSignedIn: Boolean = false,
    val email: String? = null,
    val userId: String? = null,
    val accessToken: String? = null,
    val accessTokenExpiryEpochSeconds: Long? = null,
)
