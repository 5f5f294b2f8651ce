/*
 * Starts an access-token refresh in the background and logs any failure instead of throwing it.
 */
package app.auth

import android.util.Log
import kotlinx.coroutines.launch

fun AuthRepository.restoreRefreshJob() {
    repositoryScope.launch {
        val result = runCatching { refreshAccessToken() }
        result.exceptionOrNull()?.let { error ->
            Log.w("AuthRepository", "Background refresh after restore failed: ${error.message}")
        }
    }
}
