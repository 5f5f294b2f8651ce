// Stands in for Y0.b, the R8-renamed androidx.security.crypto.EncryptedSharedPreferences, with its
// outlined factory a(context, masterKey). Hands every SharedPreferences call on to the
// EncryptedSharedPreferences that EncryptedSharedPreferences.create(...) returns.
package Y0

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class b_2(prefs: SharedPreferences) : SharedPreferences by prefs {
    companion object {
        fun a(context: Context, masterKey: MasterKey): b_2 = b_2(
            EncryptedSharedPreferences.create(
                context,
                "garravel-secure-prefs",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        )
    }
}
