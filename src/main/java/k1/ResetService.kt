/*
 * Redeems a reset code by POSTing it as JSON together with a random request id, retrying on
 * non-200 statuses or exceptions for up to three attempts. The shared client decodes JSON
 * leniently and caps waiting with 8 s request, 4 s connect and 6 s socket timeouts. The result is
 * true only for a 200 reply whose body parses with ok = true. A blank code, three failed attempts
 * or an unparsable body all give false.
 */
package k1

import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import java.util.UUID

public object ResetService {
    public val client: HttpClient = HttpClient(OkHttp) {
        install(ContentNegotiation) {
            json(Json { ignoreUnknownKeys = true })
        }
        install(HttpTimeout) {
            requestTimeoutMillis = 8000L
            connectTimeoutMillis = 4000L
            socketTimeoutMillis = 6000L
        }
    }

    public suspend fun redeem(code: String): Boolean {
        val cleaned = code.trim()
        if (cleaned.length == 0) {
            return false
        }
        // The id is created once before the loop and sent unchanged on every retry, so all
        // attempts of one redeem share it.
        val rid = UUID.randomUUID().toString()
        val url = app.garravel.shield.ServerAddress.http("https://blocker.example/api/reset/redeem")
        val maxAttempts = 3
        var attempt = 0
        while (attempt < maxAttempts) {
            try {
                val response = client.post(url) {
                    contentType(ContentType.Application.Json)
                    setBody(RedeemRequest(cleaned, rid))
                }
                val status = response.status.value
                if (status == 200) {
                    // A body that can't be read or parsed counts as a rejected code.
                    val parsed = runCatching {
                        val json = Json { ignoreUnknownKeys = true }
                        val text = response.bodyAsText()
                        json.decodeFromString(RedeemResponse.serializer(), text)
                    }.getOrNull()
                    return parsed != null && parsed.ok
                }
                Log.i("ResetService", "Transient $status on attempt $attempt \u2014 retrying")
            } catch (e: Exception) {
                Log.i("ResetService", "Transient error on attempt $attempt: ${e.message}")
            }
            // The pause only falls between attempts: after attempts 0 and 1 it waits 1 s, and
            // after attempt 2 the loop ends at once. A fully failing call therefore adds about 2 s
            // of delay to its request time.
            if (attempt < 2) {
                delay(1000L)
            }
            attempt++
        }
        return false
    }

}
