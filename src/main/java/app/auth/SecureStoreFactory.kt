/*
 * Builds the process-wide SecureStore lazily, backed by EncryptedSharedPreferences with an
 * AES-256-GCM master key. getInstance checks the volatile instance first, then checks again inside
 * synchronized, so concurrent first calls create only one store.
 */
package app.auth

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

open class SecureStoreFactory {
    fun getInstance(context: Context): SecureStore {
        SecureStore.instance?.let { return it }
        return synchronized(this) {
            SecureStore.instance ?: createStore(context).also { SecureStore.instance = it }
        }
    }

    /**
     * Uses applicationContext for both the key and the preferences, so the store never holds a
     * shorter-lived context.
     */
    private fun createStore(context: Context): SecureStore {
        val masterKey = MasterKey.Builder(context.applicationContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        val store = EncryptedSharedPreferences.create(
            context.applicationContext,
            "garravel-secure-prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        return SecureStore(store)
    }
}
