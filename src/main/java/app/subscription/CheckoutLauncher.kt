/*
 * Maps the chosen plan to a product id, asks refreshSource for a checkout URL and hands it to the
 * launcher. It then starts a job that re-checks the license every 3 seconds while the timer flag
 * is on and the step is PLAN. CheckoutLauncher wraps this call as a coroutine body.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import billing.AccountDetail
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import onboarding.IntentLauncher

internal suspend fun SubscriptionViewModel.launchCheckout(
    plan: AccountDetail,
    onLaunchStripeCheckout: IntentLauncher,
) {
    // Loading stays true across the network call and is cleared at the end whichever branch runs.
    loadingState.value = true
    val productId = when (plan) {
        AccountDetail.TRIAL -> "trial"
        AccountDetail.MONTH_1 -> "1mo"
        AccountDetail.MONTH_6 -> "6mo"
        AccountDetail.YEAR_1 -> "1yr"
        AccountDetail.YEAR_2 -> "2yr"
        AccountDetail.YEAR_5 -> "5yr"
        AccountDetail.LIFETIME -> "permanent"
    }
    val checkoutUrl = refreshSource.createCheckout(productId)
    if (checkoutUrl != null) {
        onLaunchStripeCheckout(checkoutUrl)
        // Re-check the license every 3 s while the timer runs and the plan step is shown.
        timerRunningState.value = true
        // Cancel any earlier poll job so repeated checkouts leave one loop running.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // The condition is checked before each wait, so after it turns false one more silent
            // update can still run.
            while (timerRunningState.value && stepState.value == ProtectionState.PLAN) {
                delay(3_000L)
                handleLicenseUpdate(silent = true)
            }
        }
    } else {
        // A null URL starts no poll job.
        errorMessageState.value = "Couldn't start checkout. Check your connection and try again."
    }
    loadingState.value = false
}

/** The coroutine body FlowActionLambda kind 1 launches for a paid plan. */
@Suppress("UNUSED_PARAMETER")
fun CheckoutLauncher(vm: SubscriptionViewModel, plan: AccountDetail, launcher: IntentLauncher, c: Any?): suspend CoroutineScope.() -> Unit = { vm.launchCheckout(plan, launcher) }
