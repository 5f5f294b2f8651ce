/*
 * Runs a visible, non-silent license update only when licenseSource reports a license.
 */
package app.subscription

internal suspend fun SubscriptionViewModel.checkTrialEligibility() {
    if (licenseSource.isLicensed()) {
        handleLicenseUpdate(silent = false)
    }
}
