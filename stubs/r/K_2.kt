// Stands in for androidx.compose.foundation.layout.RowKt under its obfuscated name r.K_2:
// a(horizontalArrangement, verticalAlignment, composer, changed) = rowMeasurePolicy(...).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package r

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import runtime.bridgeValue

object K_2 {
    @JvmStatic fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composer.bridgeValue { rowMeasurePolicy(arrangement, alignment) }
}
