// PLACEHOLDER owner=screens
package app.blocked

import androidx.compose.runtime.MutableState

class ClearAction(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        @Suppress("UNCHECKED_CAST")
        (target as MutableState<String>).value = ""
        return Unit
    }
}
