// Stands in for foundation-layout's RowScopeInstance statics (obfuscated r.M_2): a() = Modifier.weight(1f).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package r

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

object M_2 {
    fun a(): Modifier = with(RowScopeInstance) { Modifier.weight(1f) }
}
