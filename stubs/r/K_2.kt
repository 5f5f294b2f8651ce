// Stands in for foundation-layout's RowKt (obfuscated r.K_2): a(arrangement, alignment, composer, changed)
// = rowMeasurePolicy.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package r

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import runtime.bridgeValue

object K_2 {
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composer.bridgeValue { androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment) }
}
