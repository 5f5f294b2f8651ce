package app.subscription

/** The one view model and its step enum under the names the extensions, actions and screens use. */
typealias SubscriptionViewModel = subscription.SubscriptionViewModel
typealias OnboardingViewModel = subscription.SubscriptionViewModel
typealias OnboardingStep = subscription.OnboardingStep
typealias ProtectionState = subscription.OnboardingStep

/** A plan the user picks. */
typealias SubscriptionOption = billing.AccountDetail

/** How the last VPN start ended, as collectServiceStatus records it. */
enum class IntentResult { SUCCESS, ERROR }
