package app.auth

import Y0.b_2

/**
 * Values are stored only as strings, so callers convert numbers such as the expiry.
 */
class SecureStore(
    val storage: b_2
) {
    companion object : SecureStoreFactory() {
        @Volatile
        var instance: SecureStore? = null
    }

    fun putValue(key: String, value: String) {
        storage.edit()
            .putString(key, value)
            .apply()
    }

    fun removeValue(key: String) {
        storage.edit()
            .remove(key)
            .apply()
    }
}
