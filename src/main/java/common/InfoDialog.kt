/*
 * Shows a themed alert explaining commitments; the OK button, back press and an outside tap all
 * call onDismiss, so the caller closes it by clearing whatever state shows it.
 */
package common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.garravel.shield.R
import designsystem.ThemeColors

/** Explains how a commitment works; closes with its one button or by dismissing. */
@Composable
fun InfoDialog(onDismiss: () -> Unit) {
    // No dismissButton is given, so OK is the only action.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.settings_commitment_info)) },
        text = { Text(stringResource(R.string.screens_commitment_info_text)) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.screens_ok), color = ThemeColors.accent) } },
        containerColor = ThemeColors.surface,
        titleContentColor = ThemeColors.textPrimary,
        textContentColor = ThemeColors.textSecondary,
    )
}
