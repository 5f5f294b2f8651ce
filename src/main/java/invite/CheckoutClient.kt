/*
 * Asks the billing service for a checkout page: it fetches a bearer token from the supplied
 * function, posts the product id as JSON and reads a URL back. Every failure becomes null for the
 * caller except coroutine cancellation, which is rethrown.
 */
package invite

import app.garravel.shield.ServerAddress
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The checkout service: a payment page URL for a product id. */
class CheckoutClient(
    private val tokenSupplier: suspend () -> String?,
) {
    /**
     * expectSuccess = false makes non-2xx replies return as responses instead of exceptions; the
     * status is checked below.
     */
    private val httpClient = HttpClient(OkHttp) { expectSuccess = false }
    private val json = Json { ignoreUnknownKeys = true }

    /** The checkout URL, or null for no token, network error, non-2xx status or no URL. */
    suspend fun createCheckout(productId: String): String? {
        // Without a token no request is sent.
        val token = tokenSupplier() ?: return null
        return try {
            // ServerAddress.http swaps scheme, host and port when an override is set, keeping the
            // path.
            val response = httpClient.post(ServerAddress.http("https://service.example/api/billing/checkout")) {
                bearerAuth(token)
                contentType(ContentType.Application.Json)
                setBody(json.encodeToString(CheckoutRequest.serializer(), CheckoutRequest(productId)))
            }
            if (!response.status.isSuccess()) return null
            // A blank URL counts as missing, so {"url":""} yields null; malformed JSON throws and
            // lands in the catch below.
            json.decodeFromString(CheckoutResponse.serializer(), response.bodyAsText()).url?.takeIf { it.isNotBlank() }
        } catch (e: CancellationException) {
            // Rethrown so the caller's scope stops instead of receiving null.
            throw e
        } catch (_: Exception) {
            null
        }
    }

    @Serializable
    private data class CheckoutRequest(val product: String)

    @Serializable
    private data class CheckoutResponse(val url: String? = null)
}
