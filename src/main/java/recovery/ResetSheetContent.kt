// PLACEHOLDER owner=screens
package recovery

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResetSheetContent(
    val scope: CoroutineScope, val onRedeemed: Function0<Any?>, val onDismiss: Function0<Any?>, val context: Context,
    val code: MutableState<String>, val error: MutableState<Any?>, val busy: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {}
}
