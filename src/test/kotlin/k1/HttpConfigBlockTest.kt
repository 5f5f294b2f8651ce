/*
 * Tests HttpConfigBlock, a configuration block picked by an integer kind, by applying it to
 * different receivers: an OkHttp HttpClient config, an HttpTimeout capability config, a Json
 * builder, and plain objects. Kinds 5 and 9 must install HttpTimeout and lenient JSON on a client.
 * Kinds 7 and 11 must set three timeouts. Kinds 0, 8, 12 and 42 must make Json skip unknown keys.
 * Kinds 1 to 3 must throw on the wrong receiver, and kind 4 reports whether a CoroutineOwner's job
 * has completed.
 */
package k1

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.pluginOrNull
import io.ktor.client.request.get
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

// Under Robolectric: coroutines reach kotlin.random, which reads android.os.Build when android-all is on the class path.
@RunWith(RobolectricTestRunner::class)
class HttpConfigBlockTest {
    /**
     * The "extra" key has no RedeemResponse field, so decoding succeeds only when unknown keys are
     * ignored.
     */
    private val withUnknownKey = """{"ok":true,"error":"e","extra":1}"""

    @Test
    fun clientKindsInstallJsonThatSkipsUnknownKeysAndTimeouts() = StandInServer().use { server ->
        server.route("/r") { 200 to withUnknownKey }
        for (kind in listOf(5, 9)) {
            // invoke(this) applies the block to the HttpClientConfig, and use closes each client
            // before the next kind.
            HttpClient(OkHttp) { HttpConfigBlock(kind).invoke(this) }.use { client ->
                assertNotNull(client.pluginOrNull(HttpTimeout))
                val response = runBlocking { client.get("http://${server.address}/r").body<RedeemResponse>() }
                assertEquals(RedeemResponse(true, "e"), response)
            }
        }
    }

    @Test
    fun timeoutKindsSetRequestConnectAndSocketLimits() {
        for (kind in listOf(7, 11)) {
            val config = HttpTimeout.HttpTimeoutCapabilityConfiguration()
            HttpConfigBlock(kind).invoke(config)
            // Expected values in order: request, connect, then socket timeout in milliseconds.
            assertEquals(listOf(8000L, 4000L, 6000L),
                listOf(config.requestTimeoutMillis, config.connectTimeoutMillis, config.socketTimeoutMillis))
        }
    }

    @Test
    fun jsonKindsAndUnknownKindsIgnoreUnknownKeys() {
        // 42 is outside the named kinds, yet it still yields a Json that ignores unknown keys.
        for (kind in listOf(0, 8, 12, 42)) {
            val json = Json { HttpConfigBlock(kind).invoke(this) }
            assertEquals(RedeemResponse(true, "e"), json.decodeFromString(RedeemResponse.serializer(), withUnknownKey))
        }
    }

    @Test
    fun failingKindsThrowAndKind4TellsAFinishedCoroutine() {
        // Null gives a NullPointerException and a String gives a ClassCastException, so kind 1
        // casts its receiver.
        assertThrows(NullPointerException::class.java) { HttpConfigBlock(1).invoke(null) }
        assertThrows(ClassCastException::class.java) { HttpConfigBlock(1).invoke("x") }
        for (kind in listOf(2, 3)) {
            assertThrows(NullPointerException::class.java) { HttpConfigBlock(kind).invoke(Job()) }
            assertThrows(ClassCastException::class.java) { HttpConfigBlock(kind).invoke("x") }
        }
        // A completed Job must report true and a fresh, still-active Job must report false.
        val done = Job().apply { complete() }
        assertEquals(true, HttpConfigBlock(4).invoke(debug.DebugProbesImpl.CoroutineOwner(done)))
        assertEquals(false, HttpConfigBlock(4).invoke(debug.DebugProbesImpl.CoroutineOwner(Job())))
    }
}
