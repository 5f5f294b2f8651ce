package app.blocked

import androidx.compose.runtime.MutableState
import settings.UploadState

/**
 * Click actions on one state, chosen by kind: 0 clears the search text, 3 marks the upload row as
 * preparing, 4 and 5 open the sheet the state shows (the reset-code sheet and the language sheet).
 */
class ClearAction(state: MutableState<*>, @JvmField val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val state = state as MutableState<Any?>

    override fun invoke(): Any? {
        when (kind) {
            0 -> state.value = ""
            3 -> state.value = UploadState.Preparing
            else -> state.value = true
        }
        return Unit
    }
}
