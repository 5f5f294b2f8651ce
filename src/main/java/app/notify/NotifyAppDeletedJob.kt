package app.notify

import android.util.Log
import app.garravel.shield.vpn.NotifyPartnersClient
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/**
 * Posts the "app_deleted" [payload] to the partner-notification endpoint with [bearer], then calls
 * [finish] (which releases the device-admin broadcast) whether the post worked or not.
 */
class NotifyAppDeletedJob(
    private val finish: () -> Unit,
    private val payload: EventBody,
    private val bearer: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = HttpClient(OkHttp) { expectSuccess = false }
        try {
            NotifyPartnersClient.post(client, bearer, Json.encodeToString(EventBody.serializer(), payload))
        } catch (e: Exception) {
            Log.w("NotifyEvent", "app_deleted notify failed: ${e.message}")
        } finally {
            client.close()
            finish()
        }
    }
}
