// Stands in for foundation-layout's PaddingValuesImpl (internal): G_2(start, top, end, bottom) in dp.
package r

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

@Suppress("FunctionName")
fun G_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
