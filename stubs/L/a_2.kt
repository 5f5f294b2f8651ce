// Stands in for R8 lambda class L.a_2 of ui's Modifier.blur: the graphicsLayer block that sets a
// BlurEffect of (radiusX, radiusY) dp with the given TileMode (3 = Decal) and clip.
package L

import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.dp

class a_2(private val radiusX: Float, private val radiusY: Float, private val tileMode: Int, private val clip: Boolean) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) = with(scope) {
        val x = radiusX.dp.toPx()
        val y = radiusY.dp.toPx()
        val mode = when (tileMode) { 1 -> TileMode.Repeated; 2 -> TileMode.Mirror; 3 -> TileMode.Decal; else -> TileMode.Clamp }
        renderEffect = if (x > 0f && y > 0f) BlurEffect(x, y, mode) else null
        shape = RectangleShape
        this.clip = this@a_2.clip
    }
}
