/*
 * Chooses between onboarding and the main screens from the view model's commitment and step flows
 * and keeps that choice in a saved onboarding flag. Only two things touch the flag: an effect that
 * raises it when onboarding is needed, and OnboardingFlow's onFinished, which lowers it. The main
 * screens switch tabs by a saved index and hand VPN start and stop actions to the overview. The
 * activity tab lists BlockStore's recent entries.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.blocked.BlockedSitesScreen
import app.garravel.shield.R
import app.notify.BlockStore
import app.notify.VpnControl
import composables.ScreenLambda
import components.ListDivider
import components.SectionHeader
import components.SettingsCard
import designsystem.ThemeColors
import k1.SettingsIntentAction
import onboarding.OnboardingFlow
import onboarding.rememberVpnRequest
import settings.SettingsScreen
import subscription.OnboardingStep
import subscription.SubscriptionViewModel

/**
 * The app's screens: the onboarding flow while there is no commitment or the view model asks for the
 * plan step (and until its last step is left), else the main screens with a tab bar.
 */
@Composable
fun ShieldApp(vm: SubscriptionViewModel) {
    val commitment by vm.commitment.collectAsState()
    val step by vm.step.collectAsState()
    // rememberSaveable keeps the flag across configuration changes; its first value is true only
    // when no commitment is loaded at that moment.
    var onboarding by rememberSaveable { mutableStateOf(commitment == null) }
    // A commitment that goes away (reset, deactivated, lapsed) or a plan to choose (an expired trial)
    // brings the onboarding back.
    val needsOnboarding = commitment == null || step == OnboardingStep.PLAN
    // The effect only ever sets the flag to true. For example, a reset turns the commitment to
    // null, so needsOnboarding becomes true and onboarding returns. When a new commitment arrives,
    // the flag stays true until DoneStep calls onFinished.
    LaunchedEffect(needsOnboarding) { if (needsOnboarding) onboarding = true }
    Box(modifier = Modifier.fillMaxSize().background(ThemeColors.background)) {
        if (onboarding) OnboardingFlow(vm) { onboarding = false } else MainScreens(vm)
    }
}

/** Overview, recent activity, blocked sites and settings, moved between with the tab bar. */
@Composable
fun MainScreens(vm: SubscriptionViewModel) {
    // The tab index survives configuration changes; 0, 1 and 2 pick the first three screens, and
    // any other value shows settings.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(1f)) {
            when (tab) {
                0 -> OverviewTab(vm)
                1 -> ActivityScreen()
                2 -> BlockedSitesScreen(true)
                else -> SettingsScreen(vm, false)
            }
        }
        Row(modifier = Modifier.fillMaxWidth().background(ThemeColors.surface).padding(vertical = 6.dp)) {
            // The label order must match the indices in the when above, with index 3 falling to
            // the else branch that shows settings.
            listOf(R.string.screens_tab_overview, R.string.screens_tab_activity, R.string.blocked_sites, R.string.mark_siege)
                .forEachIndexed { index, label ->
                    TextButton(onClick = { tab = index }, modifier = Modifier.weight(1f)) {
                        Text(
                            stringResource(label), fontSize = 12.sp, maxLines = 1,
                            color = if (tab == index) ThemeColors.accent else ThemeColors.textSecondary,
                            fontWeight = if (tab == index) FontWeight.SemiBold else FontWeight.Normal,
                        )
                    }
                }
        }
    }
}

/** helpers.OverviewScreen, with the VPN consent (when the system asks for one) before protection starts. */
@Composable
fun OverviewTab(vm: SubscriptionViewModel) {
    val context = LocalContext.current
    // The start action runs only after consent and sets vpnActiveState after startVpn. Stopping
    // needs no consent, so stop is a plain remembered lambda.
    val request = rememberVpnRequest(remember(vm, context) { { VpnControl.startVpn(context); vm.vpnActiveState.value = true } })
    val stop = remember(vm, context) { { VpnControl.stopVpn(context); vm.vpnActiveState.value = false } }
    helpers.OverviewScreen(vm, stop, request, currentComposer, 0)
}

/** The recent blocks, newest first, each with how long ago; the header's button clears them. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ActivityScreen() {
    val context = LocalContext.current
    val entries by BlockStore.recent.collectAsState()
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
        Spacer(Modifier.height(124.dp))
        Text(stringResource(R.string.screens_activity_title), color = ThemeColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Text(stringResource(R.string.screens_activity_text), color = ThemeColors.textSecondary, fontSize = 13.sp)
        Spacer(Modifier.height(24.dp))
        SectionHeader(stringResource(R.string.screens_activity_header)) {
            // The clear button appears only while there are entries; it uses SettingsIntentAction
            // with code 2.
            if (entries.isNotEmpty()) {
                val clear = remember(context) { SettingsIntentAction(context, 2) }
                TextButton(onClick = { clear() }) { Text(stringResource(R.string.screens_activity_clear), color = ThemeColors.accentText, fontSize = 13.sp) }
            }
        }
        Spacer(Modifier.height(10.dp))
        SettingsCard(contentPadding = PaddingValues(0.dp)) {
            // An empty list shows only the centred empty text and no rows.
            if (entries.isEmpty()) {
                Text(
                    stringResource(R.string.screens_activity_empty), color = ThemeColors.textSecondary, fontSize = 13.sp,
                    modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally),
                )
            }
            // A divider goes before every entry except the first, so dividers sit only between
            // rows; each row is drawn by ScreenLambda with the entry and kind 0.
            entries.forEachIndexed { index, entry ->
                if (index > 0) ListDivider(null)
                ((ScreenLambda(entry, 0) as Any) as @Composable () -> Unit)()
            }
        }
        Spacer(Modifier.height(110.dp))
    }
}
