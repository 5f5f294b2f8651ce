// Stands in for androidx.compose.ui.graphics.vector.PathBuilder under its obfuscated name U.f_2
// (f_2(0, false) = its $default constructor call); the members called, under R8's names: k moveTo,
// i lineTo, h horizontalLineToRelative, o verticalLineToRelative, g curveToRelative,
// l reflectiveCurveTo, m reflectiveCurveToRelative, e close, b the nodes. Hands on to the real builder.
package U

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

class f_2(mask: Int, marker: Boolean) {
    private val path = PathBuilder()
    val b: List<PathNode> get() = path.nodes
    fun k(x: Float, y: Float) { path.moveTo(x, y) }
    fun i(x: Float, y: Float) { path.lineTo(x, y) }
    fun h(dx: Float) { path.horizontalLineToRelative(dx) }
    fun o(dy: Float) { path.verticalLineToRelative(dy) }
    fun g(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    }
    fun l(x1: Float, y1: Float, x2: Float, y2: Float) { path.reflectiveCurveTo(x1, y1, x2, y2) }
    fun m(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun e() { path.close() }
}
