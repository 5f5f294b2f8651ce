/*
 * Acts as a one-argument callback that writes its argument into a Compose state. The kind picks
 * how: 0 stores a string trimmed and upper-cased, 1 stores a SubscriptionOption unchanged, and any
 * other kind stores the string as given.
 */
package k1

import androidx.compose.runtime.MutableState
import app.subscription.SubscriptionOption
import app.blocked.secondLevelLabels
import java.util.Locale

public class CodeStateSetter
(state: MutableState<*>, public val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST") public val state = state as MutableState<Any?>
    public override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val t = arg as String
                // Locale.ROOT makes upper-casing independent of the device language, so " ab1 " is
                // stored as "AB1".
                state.value = t.trim().toString().uppercase(Locale.ROOT)
            }
            1 -> {
                val subscriptionOption = arg as SubscriptionOption
                state.value = subscriptionOption
            }
            else -> {
                val desc = arg as String
                secondLevelLabels
                state.value = desc
            }
        }
        return Unit
    }

}
