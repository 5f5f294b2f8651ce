package network

/**
 * The session token the DNS-over-HTTPS client sends. The auth repository sets it on sign-in and
 * clears both values on sign-out.
 */
object DohClient {
    @Volatile var lastValidatedToken: String? = null
    @Volatile var pendingDohToken: String? = null
}
