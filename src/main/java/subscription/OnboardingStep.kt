package subscription

/** The onboarding steps; app.subscription.OnboardingStep and ProtectionState are this enum. */
enum class OnboardingStep { WELCOME, PLAN, RESOLVING, ENABLE_PROTECTION, BATTERY, DEVICE_ADMIN, PARTNER, VERIFY, DONE }
