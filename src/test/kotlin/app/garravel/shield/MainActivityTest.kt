/*
 * Runs MainActivity end to end under Robolectric with the ScreensFixture helpers. Each test first
 * sets server answers or stored state, then launches the activity and clicks through while waiting
 * on visible texts and view model steps. Sign-in follows the full redirect. The sign-in click
 * starts a browser intent, AuthStandIn turns its challenge into a code, and the code returns as a
 * new VIEW intent to the running activity. Each button's intent or service action is read from the
 * application shadow, and screenshots record each step of the flow.
 */
package app.garravel.shield

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.garravel.shield.deviceadmin.GarraVelDeviceAdminReceiver
import app.garravel.shield.vpn.GarraVelVpnService
import app.notify.VpnControl
import app.subscription.OnboardingStep
import commitment.CommitmentRecord
import commitment.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.Ui

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class MainActivityTest : ScreensFixture() {
    /**
     * Several buttons open the same system VPN settings page; this checks that the next started
     * activity is that page.
     */
    private fun vpnSettings() = assertEquals("android.settings.VPN_SETTINGS", started()!!.action)

    @Test fun newUserSignsInFromTheWelcomeStepThroughTheRedirect() {
        launch()
        shows("Take gambling off this device")
        Ui.screenshot("welcome")
        signInThroughTheRedirect()
        // Unpaid: the plan step follows.
        waitFor("plan step") { vm.step.value == OnboardingStep.PLAN }
        assertTrue(vm.billingState.value.isSignedIn)
        // Only the PKCE exchange went to the token endpoint, so reaching the plan step needed no
        // refresh.
        assertEquals(listOf("pkce"), auth.calls)
        shows("Choose your commitment", "1 month")
        Ui.screenshot("signed-in-plan")
    }

    private fun signInThroughTheRedirect() {
        Ui.click("Sign in with Google")
        // started() takes the next started activity off the shadow's queue, so it has to run right
        // after the click, before anything else starts one.
        val authorize = started()!!.data!!
        assertEquals("gamfreeshield://auth-callback", authorize.getQueryParameter("redirect_to"))
        val code = auth.authorize(authorize.getQueryParameter("code_challenge")!!, "ana@example.org")
        // The browser comes back with the code: the activity hands it on and the user is signed in.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("gamfreeshield://auth-callback?code=$code")))
    }

    @Test fun paidUserSignsInAndMovesOnToProtection() {
        // Set before launch so that the first licence check after sign-in already sees a paid
        // five-year commitment.
        billing.paid = true; billing.commitment = "5_years"
        launch()
        signInThroughTheRedirect()
        waitFor("protection step") { vm.step.value == OnboardingStep.ENABLE_PROTECTION }
        // startedAt is copied from the record itself, so only the duration and the end epoch are
        // compared.
        assertEquals(CommitmentRecord(vm.commitment.value!!.startedAt, Duration.FIVE_YEARS, 1_893_456_000L), vm.commitment.value)
        shows("Turn on protection")
    }

    @Test fun expiredTrialShowsThePlanStep() {
        signIn()
        val now = System.currentTimeMillis() / 1000
        // A trial that began 7 × 86400 = 604800 seconds ago and ended 60 seconds ago, stored
        // before launch so the app starts from an expired record.
        app.commitmentStoreLazy.value.state.value = CommitmentRecord(now - 7 * 86400, Duration.TRIAL, now - 60)
        launch()
        shows("Choose your commitment")
    }

    @Test fun theServiceStoppingTurnsProtectionOffOnTheOverview() {
        committed()
        VpnControl.setShouldRun(app, true)
        GarraVelVpnService.runningState.value = true
        launch()
        // Three "Active" labels and no off banner mean the overview shows protection fully on
        // before the service is stopped.
        waitFor("protection on") { Ui.texts().count { it == "Active" } == 3 && "Protection is off" !in Ui.texts() }
        // The system revokes the VPN: the service is no longer running.
        GarraVelVpnService.runningState.value = false
        shows("Protection is off", "Open VPN settings")
        // Losing the service sends the flow back to ENABLE_PROTECTION; marking it running again
        // returns it to DONE.
        assertEquals(OnboardingStep.ENABLE_PROTECTION, vm.step.value)
        assertEquals("Acme VPN stopped unexpectedly.", vm.statusMessage.value)
        GarraVelVpnService.runningState.value = true
        waitFor("protection on again") { vm.step.value == OnboardingStep.DONE && "Protection is off" !in Ui.texts() }
    }

    @Test fun storedCommitmentOpensOnTheOverview() {
        val start = System.currentTimeMillis() / 1000
        committed()
        launch()
        // committed() defaults to 2 × 86400 + 3725 seconds ahead, which shows as 2 days left plus
        // a countdown for the remainder.
        shows("VPN protection", "Always-on VPN", "Block connections without VPN", "2", "days left")
        // The countdown ticks while the app starts: h:mm:ss, not above the 1:02:05 left when it was stored.
        val late = System.currentTimeMillis() / 1000 - start
        // Folds h:mm:ss into seconds: 1:02:05 gives (1 × 60 + 2) × 60 + 5 = 3725.
        val left = Ui.texts().single { it.matches(Regex("\\d+:\\d\\d:\\d\\d")) }.split(':').fold(0L) { t, p -> t * 60 + p.toLong() }
        // The countdown can only have dropped by the seconds elapsed since start, plus one for the
        // two whole-second clocks not being aligned.
        assertTrue("$left s left", left in 3725 - late - 1..3725)
        Ui.screenshot("overview")
        // Protection is off: the section's button opens the VPN settings.
        Ui.click("Open VPN settings"); vpnSettings()
    }

    @Test fun everyOnboardingStepStartsItsIntentOrAction() {
        signIn()
        launch()
        waitFor("plan step") { vm.step.value == OnboardingStep.PLAN }
        Ui.screenshot("plan")
        Ui.click("1 month")
        Ui.click("Continue")
        // Polled rather than read once, since the checkout intent may start after the click
        // returns.
        waitFor("checkout") { started()?.data?.host == "checkout.example" }
        // Paid: the licence check that runs while on PLAN stores the record and moves on.
        billing.paid = true
        waitFor("protection step") { vm.step.value == OnboardingStep.ENABLE_PROTECTION }
        shows("Turn on protection")
        Ui.screenshot("enable-protection")
        Ui.click("Open VPN settings"); vpnSettings()
        // The system asks for the VPN consent first; granted, protection starts.
        Ui.click("Turn on")
        // The VPN consent is started for a result. Answering that same intent with RESULT_OK
        // grants consent, after which the START action reaches the VPN service.
        val activity = shadowOf(controller.get())
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        Ui.idle()
        assertEquals("app.garravel.shield.vpn.START", shadowOf(app).nextStartedService.action)
        shows("Keep protection running")
        Ui.screenshot("battery")
        Ui.click("Allow in battery settings")
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", started()!!.action)
        Ui.click("Next")
        shows("Protect the app")
        Ui.screenshot("device-admin")
        Ui.click("Enable device admin")
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, started()!!.action)
        // The step moves on by itself once the admin is active.
        shadowOf(app.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager)
            .setActiveAdmin(ComponentName(app, GarraVelDeviceAdminReceiver::class.java))
        shows("Add an accountability partner")
        Ui.screenshot("partner")
        Ui.click("Invite a partner")
        // The invite opens a share sheet, started as a chooser.
        waitFor("share sheet") { started()?.action == Intent.ACTION_CHOOSER }
        Ui.click("Next")
        shows("Check your settings")
        Ui.screenshot("verify")
        Ui.click("Always-on VPN"); vpnSettings()
        Ui.click("Block connections without VPN"); vpnSettings()
        Ui.click("Finish")
        shows("You are protected")
        Ui.screenshot("done")
        Ui.click("Go to overview")
        shows("VPN protection", "Activity")
    }

    @Test fun resolvingShowsAndDeactivateStopsProtection() {
        signIn()
        launch()
        waitFor("plan step") { vm.step.value == OnboardingStep.PLAN }
        // Writing stepState directly puts the screen on RESOLVING and then on VERIFY without going
        // through the steps before them.
        vm.stepState.value = OnboardingStep.RESOLVING
        shows("Checking your plan…")
        vm.stepState.value = OnboardingStep.VERIFY
        shows("Deactivate protection")
        Ui.click("Deactivate protection")
        // Deactivating sends STOP to the VPN service and returns the flow to PLAN.
        assertEquals("app.garravel.shield.vpn.STOP", shadowOf(app).nextStartedService.action)
        assertEquals(OnboardingStep.PLAN, vm.step.value)
    }
}
