/*
 * Base for the screen tests. Each test gets a new StandInServer with auth, billing, reset and
 * invite handlers, and ServerAddress points the app at it. startServers also clears the singletons
 * and shared state that would otherwise carry over between tests; stopServers clears the address
 * and closes the server. The helpers store a session or commitment before launch, start
 * MainActivity, and poll the screen for texts or conditions.
 */
package app.garravel.shield

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.auth.AuthRepository
import app.auth.SecureStore
import app.garravel.shield.vpn.GarraVelVpnService
import app.notify.BlockStore
import commitment.CommitmentRecord
import commitment.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.AndroidKeyStoreStandIn
import standin.AuthStandIn
import standin.BillingStandIn
import standin.InviteStandIn
import standin.ResetStandIn
import standin.StandInServer
import testsupport.Ui

/** The app as the host starts it, with every server it calls standing in on this machine. */
abstract class ScreensFixture {
    val server = StandInServer()
    val auth = AuthStandIn(server)
    val billing = BillingStandIn().install(server)
    val reset = ResetStandIn().apply { install(server) }
    val app get() = RuntimeEnvironment.getApplication() as GarraVelApplication
    lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller, so it works only after launch has set controller.
     */
    val vm get() = controller.get().viewModel

    @Before fun startServers() {
        InviteStandIn().install(server)
        AndroidKeyStoreStandIn.install()
        ServerAddress.override = server.address
        // Clearing both singletons makes the next getInstance build new objects, so no session
        // from an earlier test survives. AuthRepository's field can't be reached from here, hence
        // the reflection.
        SecureStore.instance = null
        AuthRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        BlockStore.blocks = emptyList()
        GarraVelVpnService.runningState.value = false
        Ui.pauseChoreographer()
    }

    @After fun stopServers() {
        ServerAddress.override = null
        server.close()
    }

    /** A session for [email], as the sign-in redirect leaves it. */
    fun signIn(email: String = "ana@example.org") = runBlocking {
        val repo = AuthRepository.getInstance(app)
        repo.pkceVerifier = "verifier-" + "x".repeat(40)
        repo.handleAuthCallback(Uri.parse("gamfreeshield://auth-callback?code=" + auth.authorize(AuthStandIn.s256(repo.pkceVerifier!!), email)))
    }

    /** A signed-in user with a paid commitment ending in [seconds], stored before the app starts. */
    fun committed(seconds: Long = 2 * 86400L + 3725) {
        signIn()
        // With the default seconds the end lies 2 days plus 3725 s ahead, that is 2 days, 1 hour,
        // 2 minutes and 5 seconds.
        val end = System.currentTimeMillis() / 1000 + seconds
        billing.paid = true
        // The billing server reports the same end as an ISO-8601 instant, so the licence check
        // agrees with the stored record.
        billing.currentPeriodEnd = java.time.Instant.ofEpochSecond(end).toString()
        // The stored record starts 30 days before its end.
        app.commitmentStoreLazy.value.state.value = CommitmentRecord(end - 86400 * 30, Duration.ONE_YEAR, end)
    }

    fun launch(intent: Intent? = null) {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        Ui.idle()
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 200 tries with 50 ms sleeps, about ten seconds plus idle time, before failing with
        // the texts on screen.
        repeat(200) { if (condition()) return; Ui.idle(); Thread.sleep(50) }
        throw AssertionError("timed out waiting for $what; showing ${Ui.texts()}")
    }

    fun shows(vararg texts: String) = waitFor(texts.joinToString()) { Ui.texts().containsAll(texts.toList()) }

    fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** Types [text] into the [index]th text field on screen. */
    fun type(text: String, index: Int = 0) {
        // Text fields are the nodes that offer SetText, and index counts them in the order
        // Ui.nodes returns them.
        Ui.nodes().filter { it.config.contains(SemanticsActions.SetText) }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Ui.idle()
    }
}
