/*
 * Drives SubscriptionViewModel through onboarding and licence handling on Robolectric, against a
 * local server with auth, billing and invite handlers. A typical test signs in through the PKCE
 * callback, may store a CommitmentRecord in shared preferences, and then builds the view model. It
 * then pumps the main looper with until or settle until the short-lived view model coroutines have
 * finished. Billing flags such as paid, commitment, status, unauthorized and checkoutUrls shape
 * the server's answers. Assertions check the onboarding step, the record in memory and in storage,
 * started activities and services, and user messages. tearDown cancels the view model scope and
 * clears the address override.
 */
package subscription

import actions.SelectPlanAction
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.garravel.shield.GarraVelApplication
import app.garravel.shield.R
import app.garravel.shield.ServerAddress
import app.garravel.shield.deviceadmin.GarraVelDeviceAdminReceiver
import app.garravel.shield.vpn.GarraVelVpnService
import app.notify.VpnControl
import app.subscription.IntentResult
import app.subscription.resetResolvePlan
import app.subscription.resolveTrialState
import billing.AccountDetail
import commitment.CommitmentRecord
import commitment.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import onboarding.FlowActionLambda
import onboarding.PlanRow
import onboarding.SetStepAction
import onboarding.pollUntilTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import serialization.SerializationHolder
import standin.AuthStandIn
import standin.BillingStandIn
import standin.InviteStandIn
import standin.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SubscriptionViewModelTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server and handlers.
     */
    private val server = StandInServer()
    private val auth = AuthStandIn(server)
    private val billing = BillingStandIn().install(server)
    private val invite = InviteStandIn().install(server)
    private val app get() = RuntimeEnvironment.getApplication() as GarraVelApplication
    /**
     * This is lazy, so tests that never confirm a plan or run a flow action don't build an
     * activity.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private lateinit var vm: SubscriptionViewModel
    /**
     * These jobs run for the view model's whole life and must be excluded from settle, or it would
     * never finish.
     */
    private var lifelong = emptyList<kotlinx.coroutines.Job>()
    /**
     * This holds the raw stored JSON, and it is null once the commitment has been cleared.
     */
    private val storedRecord get() = app.getSharedPreferences("garravel-commitment", 0).getString("commitment-record", null)

    @Before fun setUp() {
        ServerAddress.override = server.address
        // The running state is static and the view model collects it, so it is reset to keep one
        // test's value out of the next.
        GarraVelVpnService.runningState.value = false
    }

    @After fun tearDown() {
        // This is guarded because some tests, such as the device-admin poll test, never call
        // start.
        if (::vm.isInitialized) vm.viewModelScope.cancel()
        ServerAddress.override = null
        server.close()
    }

    private fun signIn() = runBlocking {
        val repo = app.authRepositoryLazy.value
        // The server gets only the S256 hash of this verifier, and handleAuthCallback must present
        // the same verifier to exchange the code.
        repo.pkceVerifier = "verifier-" + "x".repeat(40)
        val code = auth.authorize(AuthStandIn.s256(repo.pkceVerifier!!), "ana@example.org")
        assertTrue(repo.handleAuthCallback(Uri.parse("gamfreeshield://auth-callback?code=$code")).isSuccess)
    }

    /** Runs the main looper until [done]. */
    private fun until(done: () -> Boolean) {
        // The loop runs at most 500 rounds with a 10 ms sleep each, roughly five seconds of
        // waiting before the test fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        error("view model still busy")
    }

    /** Runs the main looper until every view model coroutine but the licence poll has finished. */
    private fun settle() = until { vm.viewModelScope.coroutineContext.job.children.none { it.isActive && it !== vm.timerJob && it !in lifelong } }

    /** A signed-in start with [record] already stored, its first licence check done. */
    private fun start(record: CommitmentRecord? = null): SubscriptionViewModel {
        signIn()
        // The record is written before the view model is built, so its startup licence check sees
        // it.
        record?.let { app.getSharedPreferences("garravel-commitment", 0).edit()
            .putString("commitment-record", SerializationHolder.json.encodeToString(CommitmentRecord.serializer(), it)).commit() }
        vm = SubscriptionViewModel(app)
        // combinedState's and collectServiceStatus's (the first and the last it starts), for the view model's life
        lifelong = vm.viewModelScope.coroutineContext.job.children.toList().let { listOf(it.first(), it.last()) }
        settle()
        return vm
    }

    /**
     * The plan is selected first, and then flow action kind 1 confirms it and starts checkout or a
     * trial.
     */
    private fun confirm(plan: AccountDetail) {
        SelectPlanAction(vm, PlanRow(plan, "9", "/mo", null)).invoke()
        FlowActionLambda(vm, activity, 1).invoke()
        settle()
    }

    @Test fun paidPlansOpenCheckoutForTheirProductAndThePollMovesOnOncePaid() {
        start()
        assertEquals(OnboardingStep.WELCOME, vm.step.value)
        vm.stepState.value = OnboardingStep.PLAN
        // This maps each paid plan to the product id expected in its checkout URL.
        val products = mapOf(AccountDetail.MONTH_1 to "1mo", AccountDetail.MONTH_6 to "6mo", AccountDetail.YEAR_1 to "1yr",
            AccountDetail.YEAR_2 to "2yr", AccountDetail.YEAR_5 to "5yr", AccountDetail.LIFETIME to "permanent")
        for ((plan, id) in products) {
            confirm(plan)
            // nextStartedActivity removes the intent it returns, so each loop round sees only its
            // own checkout.
            assertEquals("https://checkout.example/pay?product=$id", shadowOf(activity).nextStartedActivity.dataString)
            assertTrue(vm.timerRunning.value && vm.timerJob!!.isActive)
            assertFalse(vm.busy.value)
        }
        // The server recorded one checkout per plan, in the map's order.
        assertEquals(products.values.toList(), billing.products)
        // Each poll re-checks the licence every 3 s; unpaid, it stays on PLAN.
        val checks = billing.entitlementRequests
        // Advancing the clock 3 s fires the next check, and the wait below expects exactly one
        // more entitlement request.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        until { billing.entitlementRequests == checks + 1 }
        assertEquals(OnboardingStep.PLAN, vm.step.value)
        // This is in seconds, so startedAt must fall between this moment and the check below.
        val paidAt = System.currentTimeMillis() / 1000
        billing.paid = true
        // The clock advances one second per round until the paid result makes the poll clear
        // timerJob.
        until { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); vm.timerJob == null }
        assertEquals(OnboardingStep.ENABLE_PROTECTION, vm.step.value)
        assertFalse(vm.timerRunning.value); assertNull(vm.timerJob)
        val record = vm.status.value!!
        assertEquals(Duration.ONE_YEAR, record.duration)
        assertEquals(1_893_456_000L, record.expiresAt)
        assertTrue(record.startedAt in paidAt..System.currentTimeMillis() / 1000)
        assertEquals(record, SerializationHolder.json.decodeFromString(CommitmentRecord.serializer(), storedRecord!!))
        // SetStepAction kind 2 stops a running poll and keeps the step.
        vm.stepState.value = OnboardingStep.PLAN
        confirm(AccountDetail.MONTH_1)
        val poll = vm.timerJob!!
        SetStepAction(vm, 2).invoke()
        assertTrue(poll.isCancelled && vm.timerJob == null && !vm.timerRunning.value)
        assertEquals(OnboardingStep.PLAN, vm.step.value)
        // This drains the checkout intent from the confirm above, so the later null check only
        // sees new activities.
        shadowOf(activity).nextStartedActivity
        // No URL: the checkout error, nothing opened.
        billing.checkoutUrls = false
        confirm(AccountDetail.MONTH_1)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Couldn't start checkout. Check your connection and try again.", vm.statusMessage.value)
    }

    @Test fun trialIsRefusedWhileUnpaidAndStartsWhenGranted() {
        start()
        confirm(AccountDetail.TRIAL)
        assertEquals("Couldn't start your free trial. Check your connection and try again.", vm.statusMessage.value)
        assertFalse(vm.busy.value)
        assertNull(vm.commitment.value)
        // With the trial granted and no period end, the record's expiry is null, and with the VPN
        // set to run, the flow ends at DONE.
        billing.paid = true; billing.commitment = "trial"; billing.currentPeriodEnd = null
        VpnControl.setShouldRun(app, true)
        confirm(AccountDetail.TRIAL)
        assertEquals(OnboardingStep.DONE, vm.step.value)
        assertEquals(CommitmentRecord(vm.status.value!!.startedAt, Duration.TRIAL, null), vm.commitment.value)
    }

    @Test fun activeLicenceKeepsTheStoredStartAndLeavesLaterSteps() {
        billing.paid = true; billing.commitment = "6_months"
        // The stored start (100) is kept, while duration and expiry come from the server's answer.
        start(CommitmentRecord(100L, Duration.ONE_MONTH, 200L))
        assertEquals(CommitmentRecord(100L, Duration.SIX_MONTHS, 1_893_456_000L), vm.commitmentStatus.value)
        assertEquals(OnboardingStep.ENABLE_PROTECTION, vm.step.value)
        vm.stepState.value = OnboardingStep.BATTERY
        // An update while on a later step such as BATTERY leaves that step unchanged.
        runBlocking { vm.handleLicenseUpdate(true) }
        assertEquals(OnboardingStep.BATTERY, vm.step.value)
    }

    @Test fun inactiveNoneSendsATrialToPlanOnceAndAnyOtherStatusEndsTheCommitment() {
        // A stored trial without a paid licence lands on PLAN, and the second update below, made
        // while on VERIFY, leaves the step unchanged.
        start(CommitmentRecord(100L, Duration.TRIAL, 200L))
        assertEquals(OnboardingStep.PLAN, vm.step.value)
        vm.stepState.value = OnboardingStep.VERIFY
        runBlocking { vm.handleLicenseUpdate(true) }; settle()
        assertEquals(OnboardingStep.VERIFY, vm.step.value)
        vm.vpnActiveState.value = true
        // Any other status stops the VPN through the STOP service intent, clears the record from
        // memory and storage, and returns to PLAN.
        billing.status = "canceled"
        runBlocking { vm.handleLicenseUpdate(true) }
        assertEquals("app.garravel.shield.vpn.STOP", shadowOf(app).nextStartedService.action)
        assertFalse(vm.vpnActive.value)
        assertNull(vm.commitment.value); assertNull(storedRecord)
        assertEquals(OnboardingStep.PLAN, vm.step.value)
    }

    @Test fun unauthorizedRefreshesOnceAndRetriesThenASecondOneResetsToWelcome() {
        start()
        // One 401 leads to a single token refresh and a retry, and the retry applies the paid
        // licence.
        billing.paid = true; billing.unauthorized = 1
        runBlocking { vm.handleLicenseUpdate(true) }
        assertEquals(1, auth.calls.count { it == "refresh_token" })
        assertEquals(Duration.ONE_YEAR, vm.commitment.value?.duration)
        assertEquals(OnboardingStep.ENABLE_PROTECTION, vm.step.value)
        // Two 401s give only one more refresh, after which the flow returns to WELCOME and the
        // record is cleared.
        billing.unauthorized = 2
        runBlocking { vm.handleLicenseUpdate(true) }; settle()
        assertEquals(2, auth.calls.count { it == "refresh_token" })
        assertEquals(OnboardingStep.WELCOME, vm.step.value)
        assertNull(vm.commitment.value); assertNull(storedRecord)
    }

    @Test fun resolvingFallsBackToPlanAndAnActiveRecordSkipsTheWait() {
        start()
        // With no record, resolving falls back to PLAN. resetResolvePlan moves only RESOLVING to
        // PLAN and leaves other steps alone.
        runBlocking { vm.resolveTrialState(false) }
        assertEquals(OnboardingStep.PLAN, vm.step.value)
        vm.stepState.value = OnboardingStep.RESOLVING
        runBlocking { vm.resetResolvePlan() }
        assertEquals(OnboardingStep.PLAN, vm.step.value)
        vm.stepState.value = OnboardingStep.BATTERY
        runBlocking { vm.resetResolvePlan() }
        assertEquals(OnboardingStep.BATTERY, vm.step.value)
        // With a permanent record, passing true ends at DONE and passing false ends at
        // ENABLE_PROTECTION.
        vm.commitmentState.value = CommitmentRecord(1L, Duration.PERMANENT, null)
        runBlocking { vm.resolveTrialState(true) }
        assertEquals(OnboardingStep.DONE, vm.step.value)
        runBlocking { vm.resolveTrialState(false) }
        assertEquals(OnboardingStep.ENABLE_PROTECTION, vm.step.value)
    }

    @Test fun serviceStatusFollowsTheVpnOnlyWhenItContradictsTheState() {
        // The view model collects the service's running state from its start.
        start()
        // Idling the looper lets the collector see the change. Running moves to DONE with SUCCESS,
        // and a stop while at DONE moves back to ENABLE_PROTECTION with ERROR and a message.
        GarraVelVpnService.runningState.value = true; shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OnboardingStep.DONE, vm.step.value)
        assertTrue(vm.vpnRunning.value); assertEquals(IntentResult.SUCCESS, vm.timerResultState.value)
        GarraVelVpnService.runningState.value = false; shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OnboardingStep.ENABLE_PROTECTION, vm.step.value)
        assertFalse(vm.vpnRunning.value); assertEquals(IntentResult.ERROR, vm.timerResultState.value)
        assertEquals("Acme VPN stopped unexpectedly.", vm.statusMessage.value)
    }

    @Test fun deactivateStopsTheVpnClearsTheRecordAndRemembersTheOptOut() {
        billing.paid = true
        start(CommitmentRecord(100L, Duration.ONE_YEAR, null))
        vm.vpnActiveState.value = true
        // Kind 2 deactivates: it stops the VPN, drops the record and stores the user's opt-out
        // flag.
        FlowActionLambda(vm, activity, 2).invoke()
        assertEquals("app.garravel.shield.vpn.STOP", shadowOf(app).nextStartedService.action)
        assertFalse(vm.vpnActive.value)
        assertNull(vm.commitment.value); assertNull(storedRecord)
        assertTrue(app.getSharedPreferences("garravel-prefs", 0).getBoolean("user-deactivated", false))
        assertEquals(OnboardingStep.PLAN, vm.step.value)
    }

    @Test fun inviteSharesTheLinkWithTheCodeOrShowsTheToast() {
        start()
        // Kind 3 fetches an invite code and opens a chooser around a share intent whose text ends
        // with the link carrying that code.
        FlowActionLambda(vm, activity, 3).invoke(); settle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\n\nhttps://t.me/sample_invite_bot?start=INV1"))
        // Without the invite endpoint the request fails, so nothing is started and a toast shows
        // the invite error.
        server.http.removeContext("/api/partners/invite")
        FlowActionLambda(vm, activity, 3).invoke(); settle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(app.getString(R.string.screen_verify_email_invite_error), ShadowToast.getTextOfLatestToast())
    }

    @Test fun pollUntilTrueWaitsForTheDeviceAdmin() {
        val enabled = mutableStateOf(false); var done = 0
        // The poll runs on Main outside the view model, so advancing the main looper drives its
        // checks.
        val poll = CoroutineScope(Dispatchers.Main).launch { pollUntilTrue(app, { done++ }, enabled) }
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertEquals(0, done)
        shadowOf(app.getSystemService(DevicePolicyManager::class.java)).setActiveAdmin(ComponentName(app, GarraVelDeviceAdminReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // Within two seconds of the admin becoming active, the poll sets the state, calls the
        // callback once and completes.
        assertTrue(enabled.value && done == 1 && poll.isCompleted)
    }
}
