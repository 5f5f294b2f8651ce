package app.garravel.shield.vpn

import android.util.Log
import app.garravel.shield.ServerAddress
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** Reports events (a blocked name, protection switched off) to the accountability partners. */
class NotifyPartnersClient(private val bearer: () -> String?) {
    val client = HttpClient(OkHttp) { expectSuccess = false }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Posts [event] for [host] in the background; without a bearer nothing is sent. */
    fun notify(host: String, event: String) {
        val token = bearer()
        if (token == null) {
            Log.w("NotifyEvent", "No bearer yet — skipping $event notify")
            return
        }
        val body = Json.encodeToString(NotifyBody.serializer(), NotifyBody(host, event))
        scope.launch {
            runCatching { post(client, token, body) }
                .onFailure { Log.w("NotifyEvent", "$event notify failed: ${it.message}") }
        }
    }

    companion object {
        /** Posts the JSON [body] with [bearer]; true on a 2xx answer. */
        suspend fun post(client: HttpClient, bearer: String, body: String): Boolean =
            client.post(ServerAddress.http("https://service.example/api/partners/notify")) {
                header(HttpHeaders.Authorization, "Bearer $bearer")
                contentType(ContentType.Application.Json)
                setBody(body)
            }.status.isSuccess()
    }

    /**
     * Serialized request body; only host is required, event, device and os default to null.
     */
    @Serializable
    data class NotifyBody(
        @SerialName(value = "host")
        val host: String,
        @SerialName(value = "event")
        val event: String? = null,
        @SerialName(value = "device")
        val device: String? = null,
        @SerialName(value = "os")
        val os: String? = null,
    )
}
