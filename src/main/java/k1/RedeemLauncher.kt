/*
 * Runs as a tap handler that submits the code in codeState to ResetService.redeem on the given
 * scope. It uses loading to ignore taps while a request is in flight and errorState to show a
 * rejection message.
 */
package k1

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class RedeemLauncher
(public val scope: CoroutineScope, public val loading: MutableState<Boolean>, public val errorState: MutableState<String?>, public val onAccepted: () -> Unit, public val onDone: () -> Unit, public val codeState: MutableState<String>) : () -> Unit {
    public override fun invoke() {
        // Checking loading before setting it lets only one redeem run while the flag is set, and
        // the old error is cleared on each new attempt.
        if (!loading.value) {
            errorState.value = null
            loading.value = true
            scope.launch {
                val accepted = ResetService.redeem(codeState.value)
                // Cleared before branching so both outcomes end loading; on success onAccepted
                // runs before onDone.
                loading.value = false
                if (accepted) {
                    onAccepted()
                    onDone()
                } else {
                    errorState.value = "Code wasn't accepted. Make sure you pasted it correctly, then try again. If it still doesn't work, the code may have expired or already been used."
                }
            }
        }
    }

}
