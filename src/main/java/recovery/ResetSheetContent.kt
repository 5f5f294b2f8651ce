/*
 * Renders the body of the reset-code sheet as a plain Function3 object, so it can be passed where
 * a ColumnScope content lambda is expected; invoke forwards to the Body composable through the
 * supplied composer. The code, error and busy states live in MutableState objects owned by the
 * caller, so the sheet reads and writes them and they outlive its recompositions. Redeeming goes
 * through RedeemLauncher, which gets the scope, those states and both callbacks.
 */
package recovery

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.garravel.shield.R
import components.PrimaryButton
import designsystem.ButtonContentLambda
import designsystem.ThemeColors
import k1.CodeStateSetter
import k1.RedeemLauncher
import k1.SettingsIntentAction
import kotlinx.coroutines.CoroutineScope

/**
 * Body of the reset-code sheet (helpers.ResetSheet passes it as the sheet's content): the code field,
 * the error, the redeem button and a link to request a code by mail. An accepted code runs
 * [onRedeemed], then [onDismiss].
 */
class ResetSheetContent(
    @JvmField val scope: CoroutineScope,
    @JvmField val onRedeemed: () -> Any?,
    @JvmField val onDismiss: () -> Any?,
    @JvmField val context: Context,
    @JvmField val code: MutableState<String>,
    @JvmField val error: MutableState<Any?>,
    @JvmField val busy: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The ColumnScope and the caller's changed flags are not used; Body runs with changed set to 0
     * through the composer handed in.
     */
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (@Composable { Body() } as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Body() {
        Column(modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 32.dp)) {
            Text(stringResource(R.string.screens_reset_title), color = ThemeColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(6.dp))
            Text(stringResource(R.string.screens_reset_blurb), color = ThemeColors.textSecondary, fontSize = 13.sp)
            Spacer(Modifier.height(18.dp))
            // Typing goes through a CodeStateSetter remembered for each code state rather than a
            // direct assignment, so every edit passes through that setter before the field shows
            // it.
            val setCode = remember(code) { CodeStateSetter(code, 0) }
            BasicTextField(
                value = code.value,
                onValueChange = { setCode(it) },
                modifier = Modifier.fillMaxWidth().background(ThemeColors.surfaceVariant, RoundedCornerShape(12.dp))
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                textStyle = TextStyle(color = ThemeColors.textPrimary, fontSize = 18.sp, letterSpacing = 2.sp),
                singleLine = true,
                cursorBrush = SolidColor(ThemeColors.accent),
                decorationBox = (ButtonContentLambda(code, 1) as Any) as @Composable (@Composable () -> Unit) -> Unit,
            )
            // error is typed Any?, so whatever is stored there is shown through toString; null
            // hides both the message and its spacer.
            val message = error.value
            if (message != null) {
                Spacer(Modifier.height(10.dp))
                Text(message.toString(), color = ThemeColors.error, fontSize = 13.sp)
            }
            Spacer(Modifier.height(18.dp))
            // Only a new scope or code state rebuilds the launcher; busy, error and the two
            // callbacks are the ones captured when it was first made. error is cast to
            // MutableState<String?> because that is the type RedeemLauncher takes.
            val redeem = remember(scope, code) {
                RedeemLauncher(scope, busy, error as MutableState<String?>, { onRedeemed() }, { onDismiss() }, code)
            }
            // While busy is true, the button shows the busy label and is disabled, so a redeem
            // that is already running cannot be started a second time.
            PrimaryButton(
                title = stringResource(if (busy.value) R.string.screens_reset_busy else R.string.screens_reset_redeem),
                onClick = redeem,
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy.value,
            )
            Spacer(Modifier.height(8.dp))
            // The link for requesting a code by mail uses SettingsIntentAction with code 0,
            // remembered for each context.
            val request = remember(context) { SettingsIntentAction(context, 0) }
            TextButton(onClick = { request() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.screens_reset_request), color = ThemeColors.accentText, fontSize = 13.sp)
            }
        }
    }
}
