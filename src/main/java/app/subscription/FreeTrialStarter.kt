package app.subscription

/**
 * loadingState is cleared on both branches, only after the license update has finished.
 */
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
