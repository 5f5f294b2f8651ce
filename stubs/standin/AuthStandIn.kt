// Stands in for the sign-in server (GoTrue-style /auth/v1 on backend.example): adds its routes to a
// StandInServer. POST /auth/v1/token?grant_type=pkce issues a session for an authorization code from
// authorize() when the PKCE S256 challenge matches the verifier; grant_type=refresh_token refreshes a
// refresh token once and answers a used or unknown one with 400 invalid_grant; POST /auth/v1/logout is
// accepted (204). The provider's sign-in page is authorize(): the code the redirect would carry.
package standin

import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class AuthStandIn(server: StandInServer) {
    class Account(val id: String, val email: String)

    private val codes = ConcurrentHashMap<String, Pair<String, Account>>()
    private val refreshTokens = ConcurrentHashMap<String, Account>()
    private val serial = AtomicInteger()

    /** Every call received, as "pkce", "refresh_token" or "logout". */
    val calls = CopyOnWriteArrayList<String>()

    /** Lifetime in seconds of the access tokens issued from now on. */
    @Volatile var expiresIn = 3600L

    /** [email] signs in with the provider for [challenge]; returns the authorization code. */
    fun authorize(challenge: String, email: String): String {
        val n = serial.incrementAndGet()
        return "code-$n".also { codes[it] = challenge to Account("user-$n", email) }
    }

    init {
        server.route("/auth/v1/token") { req ->
            val grant = req.param("grant_type").orEmpty()
            calls += grant
            val body = Json.parseToJsonElement(req.body).jsonObject
            fun field(name: String) = body[name]?.jsonPrimitive?.content
            when (grant) {
                "pkce" -> {
                    val pending = field("auth_code")?.let { codes.remove(it) }
                    val verifier = field("code_verifier")
                    if (pending == null || verifier == null || s256(verifier) != pending.first) {
                        400 to """{"error":"invalid_grant","error_description":"code or code verifier does not match"}"""
                    } else session(pending.second)
                }
                "refresh_token" -> {
                    val account = field("refresh_token")?.let { refreshTokens.remove(it) }
                    if (account == null) {
                        400 to """{"error":"invalid_grant","error_description":"Invalid Refresh Token: Already Used"}"""
                    } else session(account)
                }
                else -> 400 to """{"error":"unsupported_grant_type"}"""
            }
        }
        server.route("/auth/v1/logout") { _ ->
            calls += "logout"
            204 to ""
        }
    }

    private fun session(account: Account): Pair<Int, String> {
        val n = serial.incrementAndGet()
        refreshTokens["refresh-$n"] = account
        return 200 to """{"access_token":"access-$n","token_type":"bearer","expires_in":$expiresIn,""" +
            """"refresh_token":"refresh-$n","user":{"id":"${account.id}","email":"${account.email}"}}"""
    }

    companion object {
        /** The PKCE S256 challenge of [verifier]: base64url of its SHA-256, no padding. */
        fun s256(verifier: String): String = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
    }
}
