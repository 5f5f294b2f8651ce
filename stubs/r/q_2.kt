// Stands in for foundation-layout's ColumnKt (obfuscated r.q_2): a(arrangement, alignment, composer,
// changed) = columnMeasurePolicy.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package r

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import runtime.bridgeValue

object q_2 {
    /**
     * changed is ignored: bridgeValue always passes 0, so columnMeasurePolicy compares arrangement
     * and alignment itself, which yields the same policy.
     */
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composer.bridgeValue { androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, alignment) }
}
