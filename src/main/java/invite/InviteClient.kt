/*
 * Posts a partner invite request using a bearer token and returns the invite code from the
 * response, or null. A missing token, a request exception, a non-success status, an unreadable
 * body or ok set to false all return null. Cancellation is rethrown so that coroutine cancellation
 * still propagates.
 */
package invite

import app.garravel.shield.ServerAddress
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json

class InviteClient(
    private val tokenSupplier: suspend () -> String?,
) {
    private val httpClient = HttpClient(OkHttp) {
        // With expectSuccess set to false, error statuses do not throw, so the status check
        // further down handles them.
        expectSuccess = false
    }
    /**
     * ignoreUnknownKeys lets the server add fields without breaking decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun sendInvite(): String? {
        // Without a token the method returns before any network call is made.
        val token = tokenSupplier() ?: return null
        val response = try {
            val builder = HttpRequestBuilder()
            builder.url(ServerAddress.http("https://service.example/api/partners/invite"))
            builder.headers {
                append(HttpHeaders.Authorization, "Bearer $token")
            }
            builder.method = HttpMethod.Post

            val statement = HttpStatement(builder, httpClient)
            statement.execute()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            return null
        }
        if (!response.status.isSuccess()) {
            return null
        }
        val inviteResponse = try {
            val text = response.bodyAsText()
            json.decodeFromString(InviteResponse.serializer(), text)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
        // A body that decodes but reports ok as false is treated the same as a failed request.
        if (inviteResponse == null || !inviteResponse.ok) {
            return null
        }
        return inviteResponse.code
    }
}
