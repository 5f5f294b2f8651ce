/*
 * Drives AuthRepository against StandInServer through AuthStandIn. It covers the PKCE sign-in
 * callback, token reuse and refresh, the forceRefresh outcomes, restoring a session in a new
 * repository, and logout. setUp points ServerAddress.override at the server and tearDown clears
 * it; tests that point it at an unreachable address exercise the failure paths. auth.calls records
 * each token request by grant type, so comparing that list counts the network calls a step made.
 * Stored values are read back through SecureStore.storage under fixed keys.
 */
package app.auth

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.garravel.shield.GarraVelApplication
import app.garravel.shield.ServerAddress
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import network.DohClient
import onboarding.FlowActionLambda
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AuthStandIn
import standin.StandInServer
import subscription.SubscriptionViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {
    private val server = StandInServer()
    private val auth = AuthStandIn(server)
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var repo: AuthRepository
    /**
     * Port 1 on loopback, where nothing is expected to listen, so requests sent there fail.
     */
    private val unreachable = "127.0.0.1:1"

    @Before fun setUp() {
        ServerAddress.override = server.address
        repo = AuthRepository.getInstance(app)
    }

    @After fun tearDown() {
        ServerAddress.override = null
        server.close()
    }

    private val store get() = SecureStore.getInstance(app)

    /**
     * Follows the redirect by hand: stores a verifier, has AuthStandIn issue a code bound to that
     * verifier's S256 challenge, then passes the callback URI to handleAuthCallback. "verifier-"
     * plus 40 x's makes 49 characters, within the 43 to 128 that PKCE allows for a verifier.
     */
    private fun signIn(email: String = "ana@example.org"): Result<Unit> = runBlocking {
        val verifier = "verifier-" + "x".repeat(40)
        repo.pkceVerifier = verifier
        val code = auth.authorize(AuthStandIn.s256(verifier), email)
        AuthRepository.getInstance(app).handleAuthCallback(Uri.parse("gamfreeshield://auth-callback?code=$code"))
    }

    @Test fun callbackWithCodeSignsInAndStoresTheSession() {
        assertTrue(signIn().isSuccess)
        val state = repo.authStateFlow.value
        assertTrue(state.isSignedIn && state.isAuthenticated)
        assertEquals("ana@example.org", state.email)
        assertEquals("ana@example.org", store.storage.getString("cached-email", null))
        assertEquals(state.userId, store.storage.getString("user-id", null))
        assertEquals(state.accessToken, store.storage.getString("supabase-access-token", null))
        // Signing in also hands the access token to DohClient, which keeps it in
        // lastValidatedToken.
        assertEquals(state.accessToken, DohClient.lastValidatedToken)
        // The store hands on to EncryptedSharedPreferences: the file holds no value in clear.
        val raw = app.getSharedPreferences("garravel-secure-prefs", 0).all.toString()
        assertFalse(raw.contains("ana@example.org") || raw.contains(state.accessToken!!))
    }

    @Test @Config(application = GarraVelApplication::class)
    fun signInButtonOpensACustomTabWithTheChallengeOfTheStoredVerifier() = runBlocking {
        // The view model takes the app's own type, so this test's @Config swaps in
        // GarraVelApplication.
        val viewModel = SubscriptionViewModel(app as GarraVelApplication)
        // Invoked as the sign-in button would invoke it; the application shadow records the
        // browser intent it starts.
        FlowActionLambda(viewModel, app, 0).invoke()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // This extra marks the VIEW intent as a Custom Tabs launch.
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"))
        val url = intent.data!!
        assertEquals("/auth/v1/authorize", url.path)
        assertEquals("gamfreeshield://auth-callback", url.getQueryParameter("redirect_to"))
        assertEquals("S256", url.getQueryParameter("code_challenge_method"))
        // The verifier is read from the view model's repository, so the challenge in the URL must
        // match what was stored before the browser opened.
        val verifier = viewModel.billingRepository.pkceVerifier!!
        val challenge = url.getQueryParameter("code_challenge")!!
        assertEquals(AuthStandIn.s256(verifier), challenge)
        // The browser signs the user in and redirects back with the code.
        val code = auth.authorize(challenge, "bo@example.org")
        assertTrue(AuthRepository.getInstance(app).handleAuthCallback(Uri.parse("gamfreeshield://auth-callback?code=$code")).isSuccess)
        assertEquals("bo@example.org", viewModel.billingRepository.authStateFlow.value.email)
    }

    @Test fun callbackWithoutCodeOrVerifierFailsWithoutNetwork() = runBlocking {
        repo.pkceVerifier = "verifier"
        assertTrue(repo.handleAuthCallback(Uri.parse("gamfreeshield://auth-callback?error=denied")).isFailure)
        repo.pkceVerifier = null
        assertTrue(repo.handleAuthCallback(Uri.parse("gamfreeshield://auth-callback?code=code-1")).isFailure)
        // An empty call list shows that both failures returned before any token request.
        assertEquals(emptyList<String>(), auth.calls)
        assertFalse(repo.authStateFlow.value.isSignedIn)
    }

    @Test fun validAccessTokenIsReusedBeyondSixtySecondsElseRefreshed() = runBlocking {
        signIn()
        val first = repo.authStateFlow.value.accessToken
        assertEquals(first, repo.getValidAccessToken())
        assertEquals(listOf("pkce"), auth.calls)

        // Tokens are reused only with more than sixty seconds left. Calls so far: pkce at sign-in.
        // forceRefresh adds refresh_token and receives a token that lasts 60 s.
        // getValidAccessToken finds that token at the margin and refreshes again, giving the
        // three-entry list.
        auth.expiresIn = 60
        assertTrue(repo.forceRefresh() == CheckResult.REFRESHED)
        val expiring = repo.authStateFlow.value.accessToken
        val refreshed = repo.getValidAccessToken()
        assertNotEquals(expiring, refreshed)
        assertEquals(refreshed, store.storage.getString("supabase-access-token", null))
        assertEquals(listOf("pkce", "refresh_token", "refresh_token"), auth.calls)

        // A failed refresh hands back the token it had, rather than none.
        ServerAddress.override = unreachable
        assertEquals(refreshed, repo.getValidAccessToken())
    }

    @Test fun forceRefreshTellsRefreshedInvalidAndUnknown() = runBlocking {
        signIn()
        // The refresh token is read before forceRefresh replaces it. Writing the used one back
        // makes the next refresh get rejected, which forceRefresh reports as INVALID.
        val used = store.storage.getString("supabase-refresh-token", null)!!
        assertSame(CheckResult.Refreshed, repo.forceRefresh())
        store.putValue("supabase-refresh-token", used)
        assertSame(CheckResult.INVALID, repo.forceRefresh())
        // SessionExpired and INVALID are the same object, so either name matches.
        assertSame(CheckResult.SessionExpired, CheckResult.INVALID)
        ServerAddress.override = unreachable
        // With no server reachable the result is Unavailable, not INVALID, so a network failure is
        // not reported as a dead session.
        assertSame(CheckResult.Unavailable, repo.forceRefresh())
    }

    @Test fun restoreSessionRestoresFromStorageAndRefreshesInTheBackground() {
        signIn()
        val stored = repo.authStateFlow.value
        // A new repository over the same SecureStore models a restart: it stays signed out until
        // restoreSession reads the stored session.
        val restarted = AuthRepository(SecureStore.getInstance(app))
        assertFalse(restarted.authStateFlow.value.isSignedIn)
        restarted.restoreSession()
        val restored = restarted.authStateFlow.value
        assertTrue(restored.isSignedIn)
        assertEquals(stored.email to stored.userId, restored.email to restored.userId)
        // restoreSession returns signed in before its refresh is done. Joining every child job of
        // repositoryScope waits for that refresh before its call and the new token are checked.
        runBlocking { restarted.repositoryScope.coroutineContext.job.children.forEach { it.join() } }
        assertEquals(listOf("pkce", "refresh_token"), auth.calls)
        assertEquals(store.storage.getString("supabase-access-token", null), restarted.authStateFlow.value.accessToken)
    }

    @Test fun logoutClearsEverythingWhenTheServerIsUnreachable() = runBlocking {
        signIn()
        ServerAddress.override = unreachable
        assertTrue(repo.logout().isSuccess)
        // Logout succeeds while the server is unreachable and still resets to the default
        // AuthState, clearing each stored key and the DohClient token.
        assertEquals(AuthState(), repo.authStateFlow.value)
        for (key in listOf("supabase-refresh-token", "supabase-access-token", "supabase-access-token-expiry", "cached-email", "user-id")) {
            assertNull(key, store.storage.getString(key, null))
        }
        assertNull(DohClient.lastValidatedToken)
    }
}
