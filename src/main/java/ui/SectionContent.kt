/*
 * Shows one of two fixed settings sections chosen by index, each built from localised titles and
 * rows or buttons that wrap a ContextAction. The action objects are remembered per context, so
 * recompositions reuse them until the context changes.
 */
package ui

import actions.ContextAction
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.ListDivider
import components.PrimaryButton
import settings.SettingsRow
import designsystem.ThemeColors

@Composable
fun SectionContent(
    context: Context,
    sectionIndex: Int,
) {
    // Only index 0 selects the first section; any other value, including negative ones, shows the
    // second.
    when (sectionIndex) {
        0 -> {
            // These three children are emitted straight into the caller's layout with no wrapping
            // Column, so the parent decides how they are arranged.
            Text(
                text = stringResource(2131361963),
                color = ThemeColors.titleText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(14.dp))
            PrimaryButton(
                title = stringResource(2131361942),
                onClick = remember(context) { ContextAction(context, 7) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        else -> {
            Column {
                SettingsRow(
                    title = stringResource(2131361854),
                    value = "support@vendor.example",
                    onClick = remember(context) { ContextAction(context, 10) },
                )
                ListDivider(null)
                // This row has no click handler and shows fixed trailing text.
                SettingsRow(
                    title = stringResource(2131361856),
                    trailingText = "1.0",
                )
            }
        }
    }
}
