// Stands in for the invented layout.RowModifiers: weighted() = Modifier.weight(1f) in a Row's scope
// (RowScopeInstance, internal to foundation-layout).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package layout

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

object RowModifiers {
    @JvmStatic fun weighted(): Modifier = with(RowScopeInstance) { Modifier.weight(1f) }
}
