// Stands in for the obfuscated r.g_2, the class behind Arrangement.spacedBy(space): r.g_2(dp) builds it.
package r

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

fun g_2(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
