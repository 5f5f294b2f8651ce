package app.subscription

/**
 * Signed-out users leave every state untouched; resume chooses DONE over ENABLE_PROTECTION when
 * the license is already active.
 */
internal suspend fun SubscriptionViewModel.resolveTrialState(resume: Boolean) {
    if (!billingRepository.authStateFlow.value.isSignedIn) {
        return
    }
    val initialLicenseState = commitmentRepository.statusFlow.value
    if (initialLicenseState != null && initialLicenseState.isActive()) {
        // Already active: skip the wait screen and go straight to the protection step.
        stepState.value = if (resume) {
            ProtectionState.DONE
        } else {
            ProtectionState.ENABLE_PROTECTION
        }
        handleLicenseUpdate(silent = true)
        return
    }
    // Show the wait screen while the license is checked.
    stepState.value = ProtectionState.RESOLVING
    // Awaited before the check below, so any step it sets wins over the PLAN fallback.
    handleLicenseUpdate(silent = true)
    // Reset to PLAN only if the license update left the step in RESOLVING.
    if (stepState.value == ProtectionState.RESOLVING) {
        stepState.value = ProtectionState.PLAN
    }
}
