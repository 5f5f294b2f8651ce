package invite

import app.garravel.shield.ServerAddress
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** What the entitlement service says about the signed-in user's licence. */
@Serializable
data class Entitlement(
    val active: Boolean = false,
    val status: String = "none",
    val commitment: String? = null,
    @SerialName("current_period_end") val currentPeriodEnd: String? = null,
    @SerialName("notify_token") val notifyToken: String? = null,
)

/** The outcome of an entitlement check. */
sealed interface LicenseResult

data class EntitlementSuccess(val entitlement: Entitlement) : LicenseResult

sealed interface LicenseResultStatus : LicenseResult {
    /** No token, network error, other status or unreadable body. */
    data object Failed : LicenseResultStatus
    /** The service rejected the token (401 or 403). */
    data object Unauthorized : LicenseResultStatus
}

/** The entitlement service: the licence state, and the start of a free trial. */
class EntitlementClient(
    private val tokenSupplier: suspend () -> String?,
) {
    private val httpClient = HttpClient(OkHttp) { expectSuccess = false }
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun getEntitlement(): LicenseResult {
        val token = tokenSupplier() ?: return LicenseResultStatus.Failed
        return try {
            val response = httpClient.get(ServerAddress.http("https://service.example/api/billing/entitlement")) { bearerAuth(token) }
            when {
                response.status == HttpStatusCode.Unauthorized || response.status == HttpStatusCode.Forbidden -> LicenseResultStatus.Unauthorized
                !response.status.isSuccess() -> LicenseResultStatus.Failed
                else -> EntitlementSuccess(json.decodeFromString(Entitlement.serializer(), response.bodyAsText()))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            LicenseResultStatus.Failed
        }
    }

    /** Asks for the free trial; true when the service grants the licence. */
    suspend fun isLicensed(): Boolean {
        val token = tokenSupplier() ?: return false
        return try {
            val response = httpClient.post(ServerAddress.http("https://service.example/api/billing/trial")) { bearerAuth(token) }
            response.status.isSuccess() && json.decodeFromString(TrialResponse.serializer(), response.bodyAsText()).ok
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            false
        }
    }

    @Serializable
    private data class TrialResponse(val ok: Boolean = false)
}
