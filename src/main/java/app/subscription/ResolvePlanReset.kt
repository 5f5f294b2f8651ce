package app.subscription

/**
 * This is the same fallback as the end of resolveTrialState, without setting RESOLVING first.
 */
internal suspend fun SubscriptionViewModel.resetResolvePlan() {
    handleLicenseUpdate(silent = true)
    // Reset to PLAN only if the license update left the step in RESOLVING,
    // so the spinner stops without overwriting any other step.
    if (stepState.value == ProtectionState.RESOLVING) {
        stepState.value = ProtectionState.PLAN
    }
}
