/*
 * Draws a single progress arc as a reusable draw callback, so an instance can be passed wherever a
 * DrawScope lambda is expected. The constructor fixes the brush, radius, sweep and style variant,
 * so changing any of them takes a new instance, and each invoke paints one arc starting at the top
 * of the circle.
 */
package ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class IndicatorDrawer(
    private val strokeWidth: Float,
    private val brush: Brush,
    private val angle: Float,
    private val mode: Int,
) : (DrawScope) -> Unit {
    override fun invoke(d: DrawScope) {
        // Mode 0 gives a 12dp stroke at 60% opacity, and any other mode value falls through to a
        // fully opaque 10dp stroke with the same geometry.
        when (mode) {
            0 -> {
                val strokePx = with(d) { 12.dp.toPx() }
                // strokeWidth is used as the arc radius in dp, not as a line width; for example,
                // 70 at density 2 gives a radius of 140px.
                val radius = with(d) { strokeWidth.dp.toPx() }
                // The square bounding box is centred on half the smaller side; a 200px canvas with
                // an 80px radius gives corner 20, so the box spans 20 to 180.
                val corner = d.size.minDimension / 2f - radius
                d.drawArc(
                    brush = brush,
                    startAngle = -90f,
                    sweepAngle = angle,
                    useCenter = false,
                    topLeft = Offset(corner, corner),
                    size = Size(radius * 2, radius * 2),
                    alpha = 0.6f,
                    style = Stroke(strokePx, cap = StrokeCap.Round),
                )
            }
            else -> {
                val strokePx = with(d) { 10.dp.toPx() }
                val radius = with(d) { strokeWidth.dp.toPx() }
                val corner = d.size.minDimension / 2f - radius
                d.drawArc(
                    brush = brush,
                    startAngle = -90f,
                    sweepAngle = angle,
                    useCenter = false,
                    topLeft = Offset(corner, corner),
                    size = Size(radius * 2, radius * 2),
                    style = Stroke(strokePx, cap = StrokeCap.Round),
                )
            }
        }
    }
}
