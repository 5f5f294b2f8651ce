package screens

/**
 * Values the device-admin receiver sends with its "app_deleted" report as device and os. Nothing sets
 * them yet, so they stay null (both are optional in the report).
 */
object ShieldScreens {
    @Volatile var sharedValue: String? = null
    @Volatile var cachedValue: String? = null
}
