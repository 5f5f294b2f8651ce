// Stands in for R8-merged foundation statics (obfuscated androidx.compose.foundation.a_2):
// a(modifier, color, shape) = Modifier.background(color, shape); c(...) and d(...) = Modifier.clickable(...)
// honouring their $default masks.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import runtime.Packed

object a_2 {
    fun a(modifier: Modifier, color: Any?, shape: Shape): Modifier = modifier.background(Packed.color(color), shape)

    /** clickable(interactionSource, indication, enabled, onClick) with its $default mask (bit 2 enabled, 3 label, 4 role). */
    fun c(
        modifier: Modifier, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
        indication: Indication?, enabled: Boolean, onClick: () -> Any?, default: Int,
    ): Modifier = modifier.clickable(interactionSource, indication, if (default and 4 != 0) true else enabled, null, null) { onClick() }

    /** clickable(enabled, onClickLabel, onClick) with its $default mask (bit 0 enabled, 1 label, 2 role). */
    fun d(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, default: Int): Modifier =
        modifier.clickable(if (default and 1 != 0) true else enabled, if (default and 2 != 0) null else onClickLabel, null) { onClick() }
}
