// Stands in for the boxing constructor of androidx.compose.ui.text.font.FontStyle (internal):
// i_2(1) = Italic, i_2(0) = Normal.
package t0

import androidx.compose.ui.text.font.FontStyle

@Suppress("FunctionName")
fun i_2(value: Int): FontStyle = if (value == 1) FontStyle.Italic else FontStyle.Normal
