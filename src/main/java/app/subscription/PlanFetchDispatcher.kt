package app.subscription

import onboarding.IntentLauncher

/**
 * Passes the result of sendInvite straight to onPlanFetched, with no loading or error state.
 */
internal suspend fun SubscriptionViewModel.dispatchPlanFetch(onPlanFetched: IntentLauncher) {
    val info = statusSource.sendInvite()
    onPlanFetched(info)
}
