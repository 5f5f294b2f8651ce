/*
 * Collects the VPN service's running flow for as long as the calling coroutine lives. A start
 * moves the view model to DONE, and a stop moves it to ENABLE_PROTECTION with an error.
 */
package app.subscription

import app.garravel.shield.vpn.GarraVelVpnService

internal suspend fun SubscriptionViewModel.collectServiceStatus() {
    GarraVelVpnService.runningState.collect { isRunning ->
        when {
            // Only an explicit false counts. A null enabled state or a repeated true emission
            // matches no branch and is ignored.
            isRunning && isEnabledState.value != null && !isEnabledState.value!! -> {
                timerResultState.value = IntentResult.SUCCESS
                isEnabledState.value = true
                errorMessageState.value = null
                stepState.value = ProtectionState.DONE
            }
            !isRunning && isEnabledState.value == true -> {
                timerResultState.value = IntentResult.ERROR
                isEnabledState.value = false
                errorMessageState.value = "Acme VPN stopped unexpectedly."
                stepState.value = ProtectionState.ENABLE_PROTECTION
            }
        }
    }
}
