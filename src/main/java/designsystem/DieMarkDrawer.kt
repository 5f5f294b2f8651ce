package designsystem

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import helpers.drawGauge

/**
 * Draws the die mark on a 24-unit grid scaled to the canvas: a rounded face in the background colour,
 * outlined in the mark colour lineWidth units wide, with the five pips of a five (each a drawGauge dot).
 */
class DieMarkDrawer(
    @JvmField val lineWidth: Float,
    @JvmField val markColor: Long,
    @JvmField val backgroundColor: Long,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val scale = size.minDimension / 24f
            val mark = Color(markColor.toULong())
            val topLeft = Offset(3f * scale, 3f * scale)
            val face = Size(18f * scale, 18f * scale)
            val corner = CornerRadius(4f * scale)
            drawRoundRect(Color(backgroundColor.toULong()), topLeft, face, corner)
            drawRoundRect(mark, topLeft, face, corner, style = Stroke(lineWidth * scale))
            for ((x, y) in listOf(8f to 8f, 16f to 8f, 12f to 12f, 8f to 16f, 16f to 16f)) {
                drawGauge(drawScope, markColor, 1.7f * scale, scale, x, y, 0f)
            }
        }
    }
}
