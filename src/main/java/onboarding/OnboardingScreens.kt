/*
 * Drives onboarding from the view model's step flow. OnboardingFlow picks one composable per step,
 * and each step's buttons get shared action objects (FlowActionLambda, SetStepAction,
 * SettingsIntentAction) that are remembered so they keep one instance across recompositions. Most
 * steps use the StepPage layout, while the welcome and plan steps lay themselves out. Protection
 * starts only through rememberVpnRequest, which puts the system VPN consent in front of
 * StartProtection when the system asks for it. The flow ends when DoneStep calls the caller's
 * onFinished.
 */
package onboarding

import android.app.Activity
import android.content.Context
import android.net.VpnService
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.garravel.shield.R
import app.notify.VpnControl
import app.subscription.OnboardingStep
import app.subscription.OnboardingViewModel
import app.subscription.resolveTrialState
import billing.AccountDetail
import components.PrimaryButton
import components.SecondaryButton
import designsystem.ThemeColors
import k1.SettingsIntentAction
import kotlinx.coroutines.launch

/** The onboarding step the view model is on, one composable per step. */
@Composable
fun OnboardingFlow(vm: OnboardingViewModel, onFinished: () -> Unit) {
    // Because the step is collected as state, any step change in the view model recomposes this
    // function and swaps the whole screen. The when covers every enum value with no else branch,
    // so a new step will not compile until it gets a screen here.
    val step by vm.step.collectAsState()
    when (step) {
        OnboardingStep.WELCOME -> WelcomeStep(vm)
        OnboardingStep.PLAN -> PlanStep(vm)
        OnboardingStep.RESOLVING -> ResolvingStep()
        OnboardingStep.ENABLE_PROTECTION -> EnableProtectionStep(vm)
        OnboardingStep.BATTERY -> BatteryStep(vm)
        OnboardingStep.DEVICE_ADMIN -> DeviceAdminStep(vm)
        OnboardingStep.PARTNER -> PartnerStep(vm)
        OnboardingStep.VERIFY -> VerifyStep(vm)
        OnboardingStep.DONE -> DoneStep(onFinished)
    }
}

/** Title, text and the step's own content, in the padding and colours of the other screens. */
@Composable
private fun StepPage(title: String, text: String, content: @Composable ColumnScope.() -> Unit) {
    // The column scrolls so that long texts on small screens still let the user reach the buttons;
    // content() runs inside it, so each step's buttons share the same padding.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(Modifier.height(96.dp))
        Text(title, color = ThemeColors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text(text, color = ThemeColors.textSecondary, fontSize = 14.sp, lineHeight = 20.sp)
        Spacer(Modifier.height(28.dp))
        content()
        Spacer(Modifier.height(48.dp))
    }
}

@Composable
private fun Gap() = Spacer(Modifier.height(12.dp))

@Composable
fun WelcomeStep(vm: OnboardingViewModel) {
    val context = LocalContext.current
    val auth by vm.billingState.collectAsState()
    // Once the sign-in callback has stored a session, the plan is looked up in the view model's scope,
    // which the step change to RESOLVING does not cancel.
    LaunchedEffect(auth.isSignedIn) { if (auth.isSignedIn) vm.viewModelScope.launch { vm.resolveTrialState(false) } }
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp)) {
        Spacer(Modifier.height(120.dp))
        helpers.BrandLogo(40f, currentComposer, 0)
        Spacer(Modifier.height(36.dp))
        Text(stringResource(R.string.screens_welcome_title), color = ThemeColors.textPrimary, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.screens_welcome_text), color = ThemeColors.textSecondary, fontSize = 14.sp, lineHeight = 20.sp)
        Spacer(Modifier.height(36.dp))
        // FlowActionLambda is shared by several buttons of the flow and is told apart by its last
        // argument: 0 here, 1 for the plan confirm, 2 for deactivate on the verify step and 3 on
        // the partner step. Remembering it on vm and context keeps one instance for each pair.
        PrimaryButton(stringResource(R.string.screens_sign_in), remember(vm, context) { FlowActionLambda(vm, context, 0) }, Modifier.fillMaxWidth())
    }
}

/** The plans offered on the plan step, in the order AccountDetail declares them. */
@Composable
fun planRows(): List<PlanRow> = listOf(
    PlanRow(AccountDetail.TRIAL, stringResource(R.string.screens_plan_free), stringResource(R.string.screens_plan_trial_per), stringResource(R.string.screens_plan_badge_start)),
    PlanRow(AccountDetail.MONTH_1, "", "", null),
    PlanRow(AccountDetail.MONTH_6, "", "", null),
    PlanRow(AccountDetail.YEAR_1, "", "", stringResource(R.string.screens_plan_badge_popular)),
    PlanRow(AccountDetail.YEAR_2, "", "", null),
    PlanRow(AccountDetail.YEAR_5, "", "", null),
    PlanRow(AccountDetail.LIFETIME, "", "", null),
)

@Suppress("UNCHECKED_CAST")
@Composable
fun PlanStep(vm: OnboardingViewModel) {
    val context = LocalContext.current
    // The selection is kept as a State object rather than a delegated value, so PlanListBuilder
    // receives the State itself and not a snapshot of its value.
    val selected = vm.statusMessageState.collectAsState()
    val plans = planRows()
    val error by vm.errorMessageState.collectAsState()
    val busy by vm.loadingState.collectAsState()
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp)) {
        Spacer(Modifier.height(72.dp))
        Text(stringResource(R.string.screens_plan_title), color = ThemeColors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.screens_plan_text), color = ThemeColors.textSecondary, fontSize = 14.sp)
        Spacer(Modifier.height(12.dp))
        // weight(1f) gives the list whatever height the title, error and button leave, so the
        // confirm button stays on screen however many plans there are. The cast gives
        // PlanListBuilder the lambda type that LazyColumn expects for its content.
        LazyColumn(modifier = Modifier.weight(1f), content = PlanListBuilder(plans, vm, selected) as LazyListScope.() -> Unit)
        error?.let { Text(it, color = ThemeColors.error, fontSize = 13.sp) }
        Gap()
        // Confirm stays disabled until a plan is selected and while loadingState is true, so it
        // cannot be tapped again while the view model is busy.
        PrimaryButton(
            stringResource(R.string.screens_plan_confirm), remember(vm, context) { FlowActionLambda(vm, context, 1) },
            Modifier.fillMaxWidth(), enabled = selected.value != null && !busy,
        )
        Spacer(Modifier.height(32.dp))
    }
}

@Composable
fun ResolvingStep() = StepPage(stringResource(R.string.screens_resolving_title), stringResource(R.string.screens_resolving_text)) {
    CircularProgressIndicator(color = ThemeColors.accent)
}

/** A request that asks for the VPN consent when the system needs it, then calls [start]. */
@Composable
fun rememberVpnRequest(start: () -> Unit): () -> Unit {
    val context = LocalContext.current
    // The launcher must be registered during composition, which is why this is a composable. start
    // runs only on RESULT_OK, so a declined or cancelled consent leaves protection off and the
    // step unchanged.
    val consent = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) start()
    }
    // VpnService.prepare returns null when the app already holds the VPN consent, and then start()
    // runs at once. Otherwise it returns the consent intent, which is launched, and start waits
    // for the result handled above. The returned lambda is rebuilt on each recomposition.
    return { VpnService.prepare(context)?.let { consent.launch(it) } ?: start() }
}

/** Asks for the VPN consent when the system needs it, then starts protection and moves on. */
@Composable
fun EnableProtectionStep(vm: OnboardingViewModel) {
    val context = LocalContext.current
    val request = rememberVpnRequest(remember(vm, context) { StartProtection(vm, context) })
    StepPage(stringResource(R.string.screens_enable_title), stringResource(R.string.screens_enable_text)) {
        PrimaryButton(stringResource(R.string.screens_enable_action), request, Modifier.fillMaxWidth())
        Gap()
        // SettingsIntentAction is told apart by its code: 1 here, 5 on the battery step, 4 on the
        // device-admin step, and 3 and 6 on the verify step.
        SecondaryButton(stringResource(R.string.protection_off_action), remember(context) { SettingsIntentAction(context, 1) }, Modifier.fillMaxWidth())
    }
}

/** Starts the VPN and goes on to the battery step. */
class StartProtection(private val vm: OnboardingViewModel, private val context: Context) : () -> Unit {
    /**
     * The VPN is started before vpnActiveState is set and before the step advances, so the next
     * screen already sees protection as on. This runs only from rememberVpnRequest, after the
     * consent is in place.
     */
    override fun invoke() {
        VpnControl.startVpn(context)
        vm.vpnActiveState.value = true
        SetStepAction(vm, 0).invoke()
    }
}

@Composable
fun BatteryStep(vm: OnboardingViewModel) {
    val context = LocalContext.current
    StepPage(stringResource(R.string.screens_battery_title), stringResource(R.string.screens_battery_text)) {
        PrimaryButton(stringResource(R.string.screens_battery_action), remember(context) { SettingsIntentAction(context, 5) }, Modifier.fillMaxWidth())
        Gap()
        SecondaryButton(stringResource(R.string.screens_next), remember(vm) { SetStepAction(vm, 1) }, Modifier.fillMaxWidth())
    }
}

/** Opens the device-admin request and moves on by itself once the admin is active. */
@Composable
fun DeviceAdminStep(vm: OnboardingViewModel) {
    val context = LocalContext.current
    // active is remembered for as long as this step stays composed and is handed to pollUntilTrue
    // together with the same SetStepAction(vm, 3) that the skip button uses, so polling and
    // skipping lead to the same step.
    val active = remember { mutableStateOf(false) }
    // Because it is keyed on vm, the effect starts once when the step appears and is cancelled
    // when the step leaves composition, so polling never outlives the screen.
    LaunchedEffect(vm) { pollUntilTrue(context, SetStepAction(vm, 3), active) }
    StepPage(stringResource(R.string.screens_admin_title), stringResource(R.string.screens_admin_text)) {
        PrimaryButton(stringResource(R.string.screens_admin_action), remember(context) { SettingsIntentAction(context, 4) }, Modifier.fillMaxWidth())
        Gap()
        SecondaryButton(stringResource(R.string.screens_skip), remember(vm) { SetStepAction(vm, 3) }, Modifier.fillMaxWidth())
    }
}

@Composable
fun PartnerStep(vm: OnboardingViewModel) {
    val context = LocalContext.current
    StepPage(stringResource(R.string.screens_partner_title), stringResource(R.string.screens_partner_text)) {
        PrimaryButton(stringResource(R.string.screens_partner_action), remember(vm, context) { FlowActionLambda(vm, context, 3) }, Modifier.fillMaxWidth())
        Gap()
        SecondaryButton(stringResource(R.string.screens_next), remember(vm) { SetStepAction(vm, 4) }, Modifier.fillMaxWidth())
    }
}

/** Always-on and lockdown live in the VPN settings; the user checks both there, then finishes. */
@Composable
fun VerifyStep(vm: OnboardingViewModel) {
    val context = LocalContext.current
    StepPage(stringResource(R.string.screens_verify_title), stringResource(R.string.screens_verify_text)) {
        SecondaryButton(stringResource(R.string.status_row_always_on), remember(context) { SettingsIntentAction(context, 3) }, Modifier.fillMaxWidth())
        Gap()
        SecondaryButton(stringResource(R.string.status_row_lockdown), remember(context) { SettingsIntentAction(context, 6) }, Modifier.fillMaxWidth())
        Gap()
        // Finish uses SetStepAction with code 5, while deactivate below goes through
        // FlowActionLambda with code 2; the 28dp gap sets the two apart.
        PrimaryButton(stringResource(R.string.screens_finish), remember(vm) { SetStepAction(vm, 5) }, Modifier.fillMaxWidth())
        Spacer(Modifier.height(28.dp))
        SecondaryButton(stringResource(R.string.screens_deactivate), remember(vm, context) { FlowActionLambda(vm, context, 2) }, Modifier.fillMaxWidth())
    }
}

@Composable
fun DoneStep(onFinished: () -> Unit) = StepPage(stringResource(R.string.screens_done_title), stringResource(R.string.screens_done_text)) {
    // onFinished is passed straight through; in ShieldApp it clears the onboarding flag so that
    // the main screens show.
    PrimaryButton(stringResource(R.string.screens_done_action), onFinished, Modifier.fillMaxWidth())
}
