/*
 * Sends an invite through statusSource and passes the returned value to the given launcher.
 * PlanFetchDispatcher wraps the call as a coroutine body.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope
import onboarding.IntentLauncher

internal suspend fun SubscriptionViewModel.dispatchPlanFetch(onPlanFetched: IntentLauncher) {
    val info = statusSource.sendInvite()
    onPlanFetched(info)
}

/** The coroutine body FlowActionLambda's invite kind launches. */
@Suppress("UNUSED_PARAMETER")
fun PlanFetchDispatcher(launcher: IntentLauncher, vm: SubscriptionViewModel, c: Any?): suspend CoroutineScope.() -> Unit = { vm.dispatchPlanFetch(launcher) }
