/*
 * Wraps SharedPreferences with single-key string writes and removals that use apply. Its companion
 * factory keeps the shared instance.
 */
package app.auth

import android.content.SharedPreferences

class SecureStore(
    val storage: SharedPreferences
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
