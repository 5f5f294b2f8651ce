package app.auth

/**
 * What forceRefresh found. The view model names the same three values Refreshed, SessionExpired and
 * Unavailable.
 */
enum class CheckResult {
    REFRESHED,
    INVALID,
    UNKNOWN;

    companion object {
        val Refreshed: CheckResult get() = REFRESHED
        val SessionExpired: CheckResult get() = INVALID
        val Unavailable: CheckResult get() = UNKNOWN
    }
}
