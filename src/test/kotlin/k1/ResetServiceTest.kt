/*
 * Exercises code redemption against a local server that has ResetStandIn installed. Before each
 * test, ServerAddress.override points requests at that server, and after each test it is cleared
 * and the server closed. The tests cover input cleanup by CodeStateSetter, the rule that
 * RedeemLauncher allows one redeem at a time and reports results, and the retry policy of
 * ResetService.redeem. ResetStandIn records each request as a pair, and the tests read those pairs
 * back.
 */
package k1

import androidx.compose.runtime.mutableStateOf
import app.garravel.shield.ServerAddress
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ResetStandIn
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ResetServiceTest {
    private lateinit var server: StandInServer
    private lateinit var standIn: ResetStandIn

    @Before
    fun start() {
        server = StandInServer()
        standIn = ResetStandIn().also { it.install(server) }
        // This must be set before any redeem, because every request in the tests goes to this
        // address.
        ServerAddress.override = server.address
    }

    @After
    fun stop() {
        ServerAddress.override = null
        server.close()
    }

    @Test
    fun typedCodeRedeemsOnceThroughTheLauncher() = runBlocking {
        val code = standIn.issue("AB12CD34")
        val codeState = mutableStateOf("")
        // Kind 0 trims and uppercases the input, so "  ab12cd34 " becomes "AB12CD34".
        CodeStateSetter(codeState, 0).invoke("  ab12cd34 ")
        assertEquals("AB12CD34", codeState.value)
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>("old")
        val events = mutableListOf<String>()
        // The launcher is given this runBlocking scope, so its coroutines become children of the
        // test's Job, which the joins below wait on.
        val launcher = RedeemLauncher(this, loading, error, { events += "accepted" }, { events += "done" }, codeState)
        launcher()
        launcher() // a second tap while the first is in flight sends nothing
        assertTrue(loading.value)
        assertNull(error.value)
        // Joining the children lets the in-flight redeem finish before its callbacks and loading
        // state are checked.
        coroutineContext[Job]!!.children.forEach { it.join() }
        assertEquals(listOf("accepted", "done"), events)
        assertFalse(loading.value)
        assertEquals(listOf(code), standIn.requests.map { it.first })

        launcher() // the code is used up now
        coroutineContext[Job]!!.children.forEach { it.join() }
        assertEquals(listOf("accepted", "done"), events)
        // Events stay unchanged, so a refused code calls neither callback and only sets the error.
        assertTrue(error.value!!.startsWith("Code wasn't accepted."))
        assertFalse(loading.value)
    }

    @Test
    fun wrongOrBlankCodeFailsWithoutRetry() = runBlocking {
        assertFalse(ResetService.redeem("NOPE"))
        assertEquals(listOf<String?>("NOPE"), standIn.requests.map { it.first })
        // A whitespace-only code sends no request, so the count stays at 1.
        assertFalse(ResetService.redeem("  \t "))
        assertEquals(1, standIn.requests.size)
    }

    @Test
    fun retriesKeepOneRidSoALostAcceptIsRecovered() = runBlocking {
        val code = standIn.issue()
        // The server handles the next request but drops its answer, so the retry hits a code that
        // was already accepted.
        standIn.failNext = 1 // handled, then the answer is lost
        assertTrue(ResetService.redeem(" $code "))
        assertEquals(2, standIn.requests.size)
        // Both recorded pairs are equal, so the retry reused the same code and the same second
        // element (the rid).
        assertEquals(1, standIn.requests.toSet().size)
        assertEquals(code, standIn.requests[0].first)

        val other = standIn.issue()
        standIn.failNext = 5
        assertFalse(ResetService.redeem(other))
        // The count goes from 2 to 5, which is three attempts before redeem returns false.
        assertEquals(5, standIn.requests.size) // three attempts, then it gives up
        assertEquals(1, standIn.requests.drop(2).toSet().size)
        // A new redeem call starts with a different rid from the previous call.
        assertTrue(standIn.requests[2].second != standIn.requests[0].second)
    }
}
