package app.auth

import Y0.b_2
import android.content.Context
import androidx.security.crypto.MasterKey

open class SecureStoreFactory {
    /**
     * The unlocked read serves the common case. The locked re-check keeps two threads from
     * creating separate stores.
     */
    fun getInstance(context: Context): SecureStore {
        SecureStore.instance?.let { return it }
        return synchronized(this) {
            SecureStore.instance ?: createStore(context).also { SecureStore.instance = it }
        }
    }

    private fun createStore(context: Context): SecureStore {
        val masterKey = MasterKey.Builder(context.applicationContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        val store = b_2.a(
            context.applicationContext,
            masterKey
        )
        return SecureStore(store)
    }
}
