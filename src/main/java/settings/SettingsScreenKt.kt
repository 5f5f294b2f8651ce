/*
 * Builds a scrolling settings screen in Jetpack Compose from a view model's billing and commitment
 * state, laid out as headed card sections of label/value rows and tappable rows. SettingsScreen
 * collects both state flows with lifecycle awareness and keeps two local flags that open a
 * reset-confirmation dialog and an info dialog. It also creates one upload-status state holder and
 * shares it with SettingsSections, so either side can set a status that the other sees. A
 * LaunchedEffect puts any non-idle status back to Idle after two seconds, which also clears the
 * highlight on the billing reset row.
 */
package settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import common.InfoDialog
import components.SectionHeader
import components.SettingsCard
import dialog.ConfirmResetDialog
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import app.garravel.shield.R
import app.subscription.OnboardingViewModel
import androidx.compose.ui.text.font.FontWeight
import designsystem.ThemeColors

/**
 * Pattern gives an unpadded day, an abbreviated month name and a four-digit year; month text
 * follows the default locale because no locale is passed.
 */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy")

/**
 * Row with a title and optional subtitle on the left and an optional value plus chevron on the
 * right; it is interactive only when onClick is supplied, and the handler's return value is
 * ignored.
 */
@Composable
fun SetRow(
    title: String,
    subtitle: String? = null,
    value: String? = null,
    highlighted: Boolean = false,
    onClick: (() -> Any?)? = null,
    pending: Boolean = false,
) {
    // The clickable modifier is added only when there is a handler, so static rows get no ripple
    // or click semantics.
    val modifier = if (onClick != null) Modifier.fillMaxWidth().clickable { onClick() } else Modifier.fillMaxWidth()
    Row(
        modifier = modifier.padding(horizontal = 14.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) measures this column after the right-hand group, so the value keeps its width
        // and long titles wrap instead of pushing it off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = ThemeColors.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            if (subtitle != null) {
                Spacer(Modifier.height(2.dp))
                Text(text = subtitle, color = ThemeColors.TextSecondary, fontSize = 12.sp, lineHeight = 16.sp)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (value != null) {
                // The value switches to the accent color when either highlighted or pending is
                // true.
                Text(
                    text = value,
                    color = if (highlighted || pending) ThemeColors.Accent else ThemeColors.TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The gap is needed only when the chevron follows the value.
                if (onClick != null) Spacer(Modifier.width(8.dp))
            }
            // The chevron marks every clickable row, with or without a value.
            if (onClick != null) Text(text = "›", color = ThemeColors.TextSecondary, fontSize = 17.sp)
        }
    }
}

@Composable
fun SettingsScreen(vm: OnboardingViewModel, highlighted: Boolean) {
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED; reading .value in composition
    // recomposes the screen when the state changes.
    val billingState = vm.billingState.collectAsStateWithLifecycle()
    val commitmentStatus = vm.commitmentStatus.collectAsStateWithLifecycle()
    var showBilling by remember { mutableStateOf(false) }
    var showCommitment by remember { mutableStateOf(false) }

    // Dialogs are composed only while their flag is set; dismissing clears the flag, which removes
    // them on the next recomposition.
    if (showBilling) {
        ConfirmResetDialog(onDismiss = { showBilling = false }, onConfirm = { vm.resetCommitment(context) })
    }
    if (showCommitment) {
        InfoDialog(onDismiss = { showCommitment = false })
    }

    // A plain remember keeps the scroll offset across recompositions but not across activity
    // recreation.
    val scrollState = remember { ScrollState(0) }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(Modifier.height(124.dp))
        Text(
            text = stringResource(R.string.mark_siege),
            color = ThemeColors.TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold,
        )
        Spacer(Modifier.height(4.dp))
        Text(text = stringResource(R.string.settings_manage), color = ThemeColors.TextSecondary, fontSize = 13.sp)
        Spacer(Modifier.height(20.dp))
        SettingsCard {
            // Both values are shown through their toString output, so the on-screen text depends
            // on how those state types render themselves.
            SubRow(title = stringResource(R.string.settings_plan), value = billingState.value.toString())
            SubRow(title = stringResource(R.string.settings_commitment), value = commitmentStatus.value.toString())
        }
        Spacer(Modifier.height(24.dp))
        SectionHeader(stringResource(R.string.settings_section_commitment), null)
        Spacer(Modifier.height(10.dp))
        SettingsCard(contentPadding = PaddingValues(0.dp)) {
            SubRow(
                title = stringResource(R.string.settings_commitment_status),
                value = commitmentStatus.value.toString(),
            )
        }
        Spacer(Modifier.height(24.dp))
        SectionHeader(stringResource(R.string.settings_section_account), null)
        Spacer(Modifier.height(10.dp))
        SettingsCard(contentPadding = PaddingValues(0.dp)) {
            SubRow(title = stringResource(R.string.settings_account_status), value = vm.billingState.value.toString())
        }
        Spacer(Modifier.height(24.dp))
        SectionHeader(stringResource(R.string.settings_section_billing), null)
        Spacer(Modifier.height(10.dp))
        // The MutableState object itself is kept so it can be passed to SettingsSections; the
        // delegated uploadState below reads and writes the same state.
        val uploadHolder = remember { mutableStateOf<UploadState>(UploadState.Idle) }
        var uploadState by uploadHolder
        // Returns the shown status to idle after it has been displayed
        LaunchedEffect(uploadState) {
            // The effect restarts whenever uploadState changes, which cancels a pending delay, so
            // each new status stays visible for two seconds after its latest change. Skipping Idle
            // stops the reset from scheduling another reset.
            if (uploadState != UploadState.Idle) {
                delay(2_000)
                uploadState = UploadState.Idle
            }
        }
        SettingsCard(contentPadding = PaddingValues(0.dp)) {
            // The row is highlighted while a non-idle upload status is showing; tapping it sets
            // showBilling, which opens the confirmation dialog.
            SetRow(
                title = stringResource(R.string.settings_billing_reset),
                highlighted = uploadState != UploadState.Idle,
                onClick = { showBilling = true },
            )
        }
        // SettingsSections gets the same holder, so a status it writes restarts the effect above
        // and highlights the reset row.
        SettingsSections(vm, uploadHolder)
        Spacer(Modifier.height(24.dp))
        SectionHeader(stringResource(R.string.settings_section_commitment_info), null)
        Spacer(Modifier.height(10.dp))
        SettingsCard(contentPadding = PaddingValues(0.dp)) {
            SetRow(title = stringResource(R.string.settings_commitment_info), onClick = { showCommitment = true })
        }
        Spacer(Modifier.height(24.dp))
        SectionHeader(stringResource(R.string.settings_section_about), null)
        Spacer(Modifier.height(10.dp))
        SettingsCard(contentPadding = PaddingValues(0.dp)) {
            // The version is read from the package manager on each recomposition of this card; a
            // null versionName shows as an empty string.
            SubRow(
                title = stringResource(R.string.settings_version),
                value = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
            )
        }
        Spacer(Modifier.height(110.dp))
    }
}

/**
 * Whole-width clickable row drawn in the accent color, with its label on the left and a chevron on
 * the right.
 */
@Composable
fun SubActionRow(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, color = ThemeColors.Accent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        Text(text = "›", color = ThemeColors.Accent, fontSize = 18.sp)
    }
}

/**
 * Read-only label/value pair with a muted title and a value in the primary text color, pushed to
 * opposite edges by SpaceBetween.
 */
@Composable
fun SubRow(title: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, color = ThemeColors.TextSecondary, fontSize = 13.sp)
        Text(text = value, color = ThemeColors.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
