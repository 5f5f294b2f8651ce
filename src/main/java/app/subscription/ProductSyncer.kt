/*
 * Calls billingRepository's logout and does nothing else.
 */
package app.subscription

internal suspend fun SubscriptionViewModel.syncProducts() {
    billingRepository.logout()
}
