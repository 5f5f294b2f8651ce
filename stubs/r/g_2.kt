// Stands in for foundation-layout's Arrangement.SpacedAligned: g_2(space) = Arrangement.spacedBy(space.dp).
@file:JvmName("g_2Kt") // the default facade name would clash with G_2.kt on the class path
package r

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

@Suppress("FunctionName")
fun g_2(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
