// Stands in for androidx.compose.foundation.layout.ColumnKt under its obfuscated name r.q_2:
// a(verticalArrangement, horizontalAlignment, composer, changed) = columnMeasurePolicy(...).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package r

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import runtime.bridgeValue

object q_2 {
    @JvmStatic fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composer.bridgeValue { columnMeasurePolicy(arrangement, alignment) }
}
