/*
 * Returns the result of billingRepository's valid access token call.
 */
package app.subscription

internal suspend fun SubscriptionViewModel.loadProductInfo() =
    billingRepository.getValidAccessToken()
