// Stands in for the LineHeightStyle constructor (obfuscated z0.e_2): e_2(alignment, trim) with trim
// packed (1 = FirstLineTop, 16 = LastLineBottom, 17 = Both, 0 = None).
package z0

import androidx.compose.ui.text.style.LineHeightStyle

@Suppress("FunctionName")
fun e_2(alignment: LineHeightStyle.Alignment, trim: Int): LineHeightStyle = LineHeightStyle(
    alignment,
    when (trim) {
        1 -> LineHeightStyle.Trim.FirstLineTop; 16 -> LineHeightStyle.Trim.LastLineBottom
        17 -> LineHeightStyle.Trim.Both; else -> LineHeightStyle.Trim.None
    },
)
