package app.auth

/**
 * What forceRefresh found: REFRESHED, INVALID (the server rejected the grant) or UNKNOWN. The view
 * model names the same three values Refreshed, SessionExpired and Unavailable; those are the entries,
 * so its `when` over them is exhaustive.
 */
enum class CheckResult {
    Refreshed,
    SessionExpired,
    Unavailable;

    companion object {
        val REFRESHED: CheckResult get() = Refreshed
        val INVALID: CheckResult get() = SessionExpired
        val UNKNOWN: CheckResult get() = Unavailable
    }
}
