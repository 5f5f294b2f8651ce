// Stands in for the R8-merged statics of androidx.compose.foundation BackgroundKt and ClickableKt
// under the obfuscated name a_2: a(m, color, shape) = background; c(m, interactionSource, indication,
// enabled, onClick, $default) and d(m, enabled, onClickLabel, onClick, $default) = clickable, each
// honouring its $default mask (a set bit = that parameter takes its default).
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import runtime.isDefault

object a_2 {
    @JvmStatic fun a(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    @JvmStatic fun c(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClick: () -> Any?, default: Int,
    ): Modifier = modifier.clickable(
        interactionSource, indication, if (default.isDefault(2)) true else enabled, null, null
    ) { onClick() }

    @JvmStatic fun d(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, default: Int): Modifier =
        modifier.clickable(
            if (default.isDefault(0)) true else enabled, if (default.isDefault(1)) null else onClickLabel, null
        ) { onClick() }
}
