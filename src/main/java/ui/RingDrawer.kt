/*
 * Paints a full-circle track in the theme's ring colour. It uses the same radius and bounding-box
 * formula as IndicatorDrawer's non-zero mode, so giving both the same value makes the track and
 * the arc coincide.
 */
package ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import designsystem.ThemeColors

class RingDrawer(private val inset: Float) : (DrawScope) -> Unit {
    override fun invoke(d: DrawScope) {
        val strokePx = with(d) { 10.dp.toPx() }
        // inset is read as the radius in dp; if it exceeds half the smaller side, corner becomes
        // negative and the circle extends past the top-left edge.
        val radius = with(d) { inset.dp.toPx() }
        // Full circle of the given radius, centred at half the smaller side
        val corner = d.size.minDimension / 2f - radius
        // The stroke is centred on the radius, so half of the 10dp width lies outside it.
        d.drawArc(
            color = ThemeColors.ringTrack,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(corner, corner),
            size = Size(radius * 2, radius * 2),
            alpha = 1f,
            style = Stroke(strokePx, cap = StrokeCap.Round),
        )
    }
}
