// PLACEHOLDER owner=util
package k1

import androidx.compose.runtime.MutableState

class CodeStateSetter(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        state.value = arg as String
        return Unit
    }
}
