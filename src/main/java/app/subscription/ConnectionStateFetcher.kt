/*
 * Returns billingRepository's valid access token as the connection state.
 */
package app.subscription

internal suspend fun SubscriptionViewModel.fetchConnectionState() =
    billingRepository.getValidAccessToken()
