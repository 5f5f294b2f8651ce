/*
 * Runs a silent license update and does not set a step itself.
 */
package app.subscription

internal suspend fun SubscriptionViewModel.refreshResolveState() {
    handleLicenseUpdate(silent = true)
}
