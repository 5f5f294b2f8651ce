/*
 * Serves as one callback type for several configuration lambdas, with kind selecting the body.
 * Kinds 5 and 9 install content negotiation and timeouts on an HTTP client config. They delegate
 * to kinds 6/7 and 10/11, and kinds 6 and 10 build their Json instance through kinds 8 and 12.
 * Kinds 0, 8, 12 and any unlisted kind set ignoreUnknownKeys on a JsonBuilder, and kind 4 forwards
 * to DebugProbesImpl.b. Each nested step constructs a fresh HttpConfigBlock with the next kind
 * rather than reusing this instance.
 */
package k1

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import debug.DebugProbesImpl
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlin.coroutines.CoroutineContext

public class HttpConfigBlock
(public val kind: Int) : (Any?) -> Any? {
    public override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                (arg as JsonBuilder).ignoreUnknownKeys = true
                Unit
            }
            1 -> {
                if (arg == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            2 -> {
                // The dispatcher key is null here, so this always fails.
                arg as CoroutineContext.Element
                throw NullPointerException()
            }
            3 -> {
                // The executor dispatcher key is null here, so this always fails.
                arg as CoroutineContext.Element
                throw NullPointerException()
            }
            4 -> DebugProbesImpl.b(arg as DebugProbesImpl.CoroutineOwner?)
            5 -> {
                val http = arg as HttpClientConfig<*>
                // The chain 5 → 6 → 8 configures the same settings as the client in ResetService:
                // lenient JSON plus 8 s request, 4 s connect and 6 s socket timeouts.
                http.install(ContentNegotiation) { HttpConfigBlock(6).invoke(this) }
                http.install(HttpTimeout) { HttpConfigBlock(7).invoke(this) }
                Unit
            }
            6 -> {
                val config = arg as ContentNegotiation.Config
                config.json(Json { HttpConfigBlock(8).invoke(this) })
                Unit
            }
            7 -> {
                val capabilityConfiguration = arg as HttpTimeout.HttpTimeoutCapabilityConfiguration
                // Values are milliseconds: 8 s for the whole request, 4 s to connect, and 6 s of
                // allowed inactivity between socket data packets.
                capabilityConfiguration.requestTimeoutMillis = 8000L
                capabilityConfiguration.connectTimeoutMillis = 4000L
                capabilityConfiguration.socketTimeoutMillis = 6000L
                Unit
            }
            8 -> {
                (arg as JsonBuilder).ignoreUnknownKeys = true
                Unit
            }
            9 -> {
                val http = arg as HttpClientConfig<*>
                // Kinds 9 to 12 repeat kinds 5 to 8 step for step, with identical timeouts and
                // JSON setting.
                http.install(ContentNegotiation) { HttpConfigBlock(10).invoke(this) }
                http.install(HttpTimeout) { HttpConfigBlock(11).invoke(this) }
                Unit
            }
            10 -> {
                val config = arg as ContentNegotiation.Config
                config.json(Json { HttpConfigBlock(12).invoke(this) })
                Unit
            }
            11 -> {
                val capabilityConfiguration = arg as HttpTimeout.HttpTimeoutCapabilityConfiguration
                capabilityConfiguration.requestTimeoutMillis = 8000L
                capabilityConfiguration.connectTimeoutMillis = 4000L
                capabilityConfiguration.socketTimeoutMillis = 6000L
                Unit
            }
            12 -> {
                (arg as JsonBuilder).ignoreUnknownKeys = true
                Unit
            }
            else -> {
                (arg as JsonBuilder).ignoreUnknownKeys = true
                Unit
            }
        }
    }

}
