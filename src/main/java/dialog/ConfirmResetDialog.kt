/*
 * Shows the confirmation alert for resetting the commitment. On confirm, onConfirm runs first and
 * onDismiss second, so the reset callback has returned before the dialog is asked to close;
 * cancel, back press and an outside tap call onDismiss alone.
 */
package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.garravel.shield.R
import designsystem.ThemeColors

/** Asks before the commitment is reset: confirm runs [onConfirm] and closes, cancel only closes. */
@Composable
fun ConfirmResetDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.screens_reset_confirm_title)) },
        text = { Text(stringResource(R.string.screens_reset_confirm_text)) },
        confirmButton = {
            TextButton(onClick = { onConfirm(); onDismiss() }) {
                // Drawn in the error colour, unlike the cancel label in the secondary text colour.
                Text(stringResource(R.string.screens_reset_confirm_action), color = ThemeColors.error)
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.screens_cancel), color = ThemeColors.textSecondary) } },
        containerColor = ThemeColors.surface,
        titleContentColor = ThemeColors.textPrimary,
        textContentColor = ThemeColors.textSecondary,
    )
}
