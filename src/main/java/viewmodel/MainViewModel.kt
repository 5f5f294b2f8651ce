package viewmodel

/** The one view model under the name the overview uses. */
typealias MainViewModel = subscription.SubscriptionViewModel
