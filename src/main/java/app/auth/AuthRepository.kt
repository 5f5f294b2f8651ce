/*
 * Holds the signed-in session in a state flow, keeps its tokens in the encrypted store, and gets
 * new sessions over HTTP. Both the PKCE callback and refreshes call requestToken and then
 * saveSession, which updates the store, DohClient.lastValidatedToken and the flow together.
 * Refreshes take refreshMutex, so they run one at a time and each reads the refresh token the
 * previous one saved. restoreSession rebuilds the state from the store; without it, the first
 * getValidAccessToken call falls through to a refresh. logout clears the same keys and resets the
 * flow.
 */
package app.auth

import android.content.Context
import android.net.Uri
import android.util.Log
import app.garravel.shield.ServerAddress
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import network.DohClient

/**
 * Callers normally get it through getInstance, so they all share one flow, one mutex and one HTTP
 * client.
 */
class AuthRepository(private val storage: SecureStore) {
    private val authState = MutableStateFlow(AuthState())
    val authStateFlow: StateFlow<AuthState> = authState.asStateFlow()
    /**
     * Must be set before handleAuthCallback runs. It is only read here and is never cleared, so a
     * later callback reuses the same verifier.
     */
    @Volatile var pkceVerifier: String? = null
    /**
     * Shared by forceRefresh and refreshAccessToken, so only one refresh-token exchange is in
     * flight at a time.
     */
    private val refreshMutex = Mutex()
    /**
     * Built on the first request. The json() plugin lets setBody serialize the request objects
     * passed to requestToken.
     */
    private val httpClient: HttpClient by lazy {
        HttpClient { install(ContentNegotiation) { json() } }
    }
    internal val repositoryScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A missing code or verifier returns a failure without any network call. Network, decode and
     * InvalidGrantException errors from requestToken are caught by runCatching and returned as a
     * failure.
     */
    suspend fun handleAuthCallback(uri: Uri): Result<Unit> {
        val code = uri.getQueryParameter("code")
            ?: return Result.failure(IllegalStateException("Missing auth code"))
        val verifier = pkceVerifier
            ?: return Result.failure(IllegalStateException("No pending PKCE verifier"))
        return runCatching {
            val resp = requestToken("pkce", PkceRequest(code, verifier))
            saveSession(resp)
            Unit
        }
    }

    suspend fun logout(): Result<Unit> {
        val token = authState.value.accessToken
        // Server-side sign-out is best effort; local state is cleared regardless.
        if (token != null) runCatching {
            httpClient.post(ServerAddress.http("https://backend.example/auth/v1/logout?scope=local")) {
                contentType(ContentType.Application.Json)
                headers { append(HttpHeaders.Authorization, "Bearer $token") }
                setBody("{}")
            }
        }

        // Removes every key that saveSession writes, plus doh-token. Because SecureStore uses
        // apply, the disk write finishes in the background.
        storage.run {
            removeValue("supabase-refresh-token")
            removeValue("supabase-access-token")
            removeValue("supabase-access-token-expiry")
            removeValue("cached-email")
            removeValue("user-id")
            removeValue("doh-token")
        }

        DohClient.lastValidatedToken = null
        DohClient.pendingDohToken = null
        // Resetting to a default AuthState drops the token, expiry, email and user id.
        authState.value = AuthState()
        return Result.success(Unit)
    }

    /**
     * For example, with an expiry of 1000 and a current time of 930, 1000 > 990, so the cached
     * token is returned. At a current time of 950, 1000 > 1010 is false, so a refresh runs. If the
     * refresh yields nothing, the token from the state read before the refresh is returned, and
     * that may be null or close to expiry.
     */
    suspend fun getValidAccessToken(): String? {
        val state = authState.value
        val cachedToken = state.accessToken
        val expEpoch = state.accessTokenExpiryEpochSeconds
        val nowEpoch = System.currentTimeMillis() / 1000
        // Reuse the cached token only while it stays valid for at least another minute.
        if (cachedToken != null && expEpoch != null && expEpoch > nowEpoch + 60) {
            return cachedToken
        }
        val refreshed = refreshAccessToken()
        if (refreshed != null) return refreshed
        return state.accessToken
    }

    /**
     * Returns INVALID only when requestToken throws InvalidGrantException. Other failures, or a
     * missing refresh token, give UNKNOWN. Unlike refreshAccessToken, a missing token leaves
     * isSignedIn as it is.
     */
    suspend fun forceRefresh(): CheckResult {
        var result = CheckResult.UNKNOWN
        refreshMutex.withLock {
            // This return leaves the whole function, and withLock still releases the mutex on the
            // way out.
            val refreshToken = storage.storage.getString("supabase-refresh-token", null)
                ?: return CheckResult.UNKNOWN
            val refreshResult = runCatching { requestToken("refresh_token", RefreshRequest(refreshToken)) }
            refreshResult.fold(
                onSuccess = { saveSession(it); result = CheckResult.REFRESHED },
                onFailure = { err ->
                    Log.w("AuthRepository", "forceRefresh failed: ${err.message}")
                    result = when (err) {
                        is InvalidGrantException -> CheckResult.INVALID
                        else -> CheckResult.UNKNOWN
                    }
                }
            )
        }
        return result
    }

    /**
     * With no stored refresh token, only isSignedIn is set to false and the other fields stay. A
     * failed exchange is logged, returns null and leaves the state unchanged.
     */
    suspend fun refreshAccessToken(): String? {
        return refreshMutex.withLock {
            val refreshToken = storage.storage.getString("supabase-refresh-token", null)
            if (refreshToken == null) {
                authState.update { it.copy(isSignedIn = false) }
                return@withLock null
            }

            val result = runCatching { requestToken("refresh_token", RefreshRequest(refreshToken)) }
            result.onSuccess { saveSession(it) }
                .onFailure { err ->
                    Log.w("AuthRepository", "Refresh failed: ${err.message}")
                }
            result.getOrNull()?.accessToken
        }
    }

    private suspend fun requestToken(grantType: String, body: Any): GoTrueSession {
        val response = httpClient.post(
            ServerAddress.http("https://backend.example/auth/v1/token?grant_type=$grantType")
        ) {
            contentType(ContentType.Application.Json)
            headers { append(HttpHeaders.Accept, "application/json") }
            setBody(body)
        }
        if (response.status.isSuccess()) {
            // ignoreUnknownKeys lets responses with extra fields decode into GoTrueSession without
            // failing.
            return Json { ignoreUnknownKeys = true }
                .decodeFromString(GoTrueSession.serializer(), response.bodyAsText())
        }
        // For example, a 400 whose body contains "invalid_grant" throws InvalidGrantException. A
        // 500 throws IllegalStateException with the status and body text.
        val bodyText = response.bodyAsText()
        // A 400 that mentions the grant means the refresh token can no longer be used.
        val refreshError = response.status.value == 400 && (
            bodyText.contains("invalid_grant", ignoreCase = true) ||
            bodyText.contains("refresh", ignoreCase = true) ||
            bodyText.contains("already used", ignoreCase = true)
        )
        if (refreshError) {
            throw InvalidGrantException(bodyText)
        }
        throw IllegalStateException("token exchange failed: ${response.status.value} $bodyText")
    }

    /**
     * The expiry is stored as absolute epoch seconds: at a current time of 1000 with expiresIn of
     * 3600, it becomes 4600. When the session has no user email or id, the stored values are left
     * as they are and the flow keeps its previous ones.
     */
    private fun saveSession(session: GoTrueSession) {
        val nowEpoch = System.currentTimeMillis() / 1000
        val expEpoch = nowEpoch + session.expiresIn
        storage.apply {
            putValue("supabase-refresh-token", session.refreshToken)
            putValue("supabase-access-token", session.accessToken)
            putValue("supabase-access-token-expiry", expEpoch.toString())
            session.user?.email?.let { putValue("cached-email", it) }
            session.user?.id?.let { putValue("user-id", it) }
        }
        DohClient.lastValidatedToken = session.accessToken
        authState.update { current ->
            current.copy(
                isSignedIn = true,
                email = session.user?.email ?: current.email,
                userId = session.user?.id ?: current.userId,
                accessToken = session.accessToken,
                accessTokenExpiryEpochSeconds = expEpoch
            )
        }
    }

    /**
     * Nothing changes unless a refresh token is stored. A missing or malformed expiry becomes null
     * through toLongOrNull, and that makes getValidAccessToken refresh instead of reusing the
     * cached token.
     */
    fun restoreSession() {
        val refreshToken = storage.storage.getString("supabase-refresh-token", null)
        val email = storage.storage.getString("cached-email", null)
        val userId = storage.storage.getString("user-id", null)
        val cachedAccessToken = storage.storage.getString("supabase-access-token", null)
        val cachedExp = storage.storage.getString("supabase-access-token-expiry", null)?.toLongOrNull()
        if (refreshToken != null) {
            authState.update {
                it.copy(
                    isSignedIn = true,
                    email = email,
                    userId = userId,
                    accessToken = cachedAccessToken,
                    accessTokenExpiryEpochSeconds = cachedExp
                )
            }
            cachedAccessToken?.let { DohClient.lastValidatedToken = it }
            restoreRefreshJob()
        }
    }

    companion object {
        @Volatile
        private var instance: AuthRepository? = null

        /**
         * The null check and the construction both run under the lock, so concurrent first calls
         * build only one repository.
         */
        @Synchronized
        fun getInstance(context: Context): AuthRepository {
            return instance ?: run {
                val store = SecureStore.getInstance(context)
                AuthRepository(store).also {
                    instance = it
                }
            }
        }
    }
}
