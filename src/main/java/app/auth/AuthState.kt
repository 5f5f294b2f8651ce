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
) {
    /** The same field as [isSignedIn], under the name the repository's callers also use. */
    val isAuthenticated: Boolean get() = isSignedIn
}
