/*
 * Checks licenseSource while loading is shown. If a license exists, a silent license update runs,
 * and otherwise an error message is set. FreeTrialStarter wraps this call as a coroutine body.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope

internal suspend fun SubscriptionViewModel.startFreeTrial() {
    loadingState.value = true
    if (licenseSource.isLicensed()) {
        handleLicenseUpdate(silent = true)
    } else {
        errorMessageState.value =
            "Couldn't start your free trial. Check your connection and try again."
    }
    loadingState.value = false
}

/** The coroutine body FlowActionLambda kind 1 launches for the trial. */
@Suppress("UNUSED_PARAMETER")
fun FreeTrialStarter(vm: SubscriptionViewModel, c: Any?): suspend CoroutineScope.() -> Unit = { vm.startFreeTrial() }
