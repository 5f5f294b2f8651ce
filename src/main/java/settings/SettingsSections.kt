/*
 * Lays out the settings sections from the view model's billing and commitment flows. Each card
 * body comes from a SettingsScreenContent object that is remembered on its inputs and invoked
 * right away. Two local flags, showReset and showLanguage, are handed to the rows and decide
 * whether the sheets below show; each sheet clears its flag on dismissal.
 * collectAsStateWithLifecycle stops collecting while the screen is below the started lifecycle
 * state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.garravel.shield.R
import app.subscription.OnboardingViewModel
import components.SectionHeader
import components.SettingsCard
import designsystem.SheetContentLambda
import designsystem.ThemeColors
import language.Languages

/**
 * The SettingsScreenContent sections inside the settings screen: account, subscription, links, the
 * upload and reset rows, and the language row, with the reset-code sheet and the language sheet they open.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SettingsSections(vm: OnboardingViewModel, uploadState: MutableState<UploadState>) {
    val context = LocalContext.current
    val authState = vm.billingState.collectAsStateWithLifecycle()
    val statusState = vm.commitmentStatus.collectAsStateWithLifecycle()
    val showReset = remember { mutableStateOf(false) }
    val showLanguage = remember { mutableStateOf(false) }
    // The language state starts from Languages.currentTag and falls back to "en" when that returns
    // null; it lasts only as long as this composition.
    val language = remember { mutableStateOf(Languages.currentTag(context) ?: "en") }

    Spacer(Modifier.height(24.dp))
    SectionHeader(stringResource(R.string.screens_section_profile), null)
    Spacer(Modifier.height(10.dp))
    // SettingsScreenContent receives the State objects rather than their values, so the remembered
    // instance can stay in place while the values change.
    SettingsCard(contentPadding = PaddingValues(16.dp)) { remember(authState, statusState) { SettingsScreenContent(0, authState, statusState) }() }
    Spacer(Modifier.height(24.dp))
    SectionHeader(stringResource(R.string.screens_section_subscription), null)
    Spacer(Modifier.height(10.dp))
    SettingsCard(contentPadding = PaddingValues(0.dp)) { remember(context, statusState) { SettingsScreenContent(context, statusState) }() }
    Spacer(Modifier.height(24.dp))
    SectionHeader(stringResource(R.string.screens_section_more), null)
    Spacer(Modifier.height(10.dp))
    SettingsCard(contentPadding = PaddingValues(0.dp)) {
        remember(context, vm) { SettingsScreenContent(2, context, vm) }()
        components.ListDivider(null)
        // The upload and reset rows get uploadState and showReset; setting showReset to true opens
        // the reset sheet below.
        remember(uploadState) { SettingsScreenContent(3, uploadState, showReset) }()
        components.ListDivider(null)
        remember(context) { SettingsScreenContent(4, context, showLanguage) }()
    }

    if (showReset.value) {
        // ResetSheet receives a callback that clears showReset and one that calls
        // vm.resetCommitment with the context.
        helpers.ResetSheet({ showReset.value = false }, { vm.resetCommitment(context) }, currentComposer, 0)
    }
    if (showLanguage.value) {
        ModalBottomSheet(
            onDismissRequest = { showLanguage.value = false },
            containerColor = ThemeColors.surface,
            content = (SheetContentLambda(1, context, language) as Any) as @Composable ColumnScope.() -> Unit,
        )
    }
}
