// Stands in for foundation-layout's BoxKt (obfuscated r.n_2): e(alignment, propagate) =
// maybeCachedBoxMeasurePolicy, a(modifier, composer, changed) = Box(modifier).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package r

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import runtime.bridge

object n_2 {
    fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
    fun a(modifier: Modifier, composer: Composer, changed: Int) = composer.bridge(changed) { Box(modifier) }
}
