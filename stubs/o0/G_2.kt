// Stands in for androidx.compose.ui.text.TextStyle; the static a(style, ..., platformStyle,
// lineHeightStyle, mask) is copy$default: only platformStyle (mask bit 19) and lineHeightStyle (bit 20)
// are passed by the callers; the other fields keep the style's values.
package o0

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle

typealias G_2 = TextStyle

fun TextStyle.Companion.a(
    style: TextStyle, color: Long, fontWeight: Any?, fontStyle: Any?, fontSize: Long, letterSpacing: Long,
    platformStyle: PlatformTextStyle?, lineHeightStyle: LineHeightStyle?, mask: Int,
): TextStyle = style.copy(
    platformStyle = if (mask and (1 shl 19) != 0) style.platformStyle else platformStyle,
    lineHeightStyle = if (mask and (1 shl 20) != 0) style.lineHeightStyle else lineHeightStyle,
)
