/*
 * Returns billingRepository's valid access token as its result.
 */
package app.subscription

internal suspend fun SubscriptionViewModel.fetchPurchaseState() =
    billingRepository.getValidAccessToken()
