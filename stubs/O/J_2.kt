// Stands in for androidx.compose.ui.graphics.Path: the static a(path, roundRect) = addRoundRect.
package O

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path

typealias J_2 = Path

fun Path.Companion.a(path: Path?, roundRect: RoundRect) = path!!.addRoundRect(roundRect)
