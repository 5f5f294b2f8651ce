// Stands in for ui-graphics' GraphicsLayerImpl (internal): k() = has a display list, B() = shadow
// elevation, a() = alpha, H() = blend mode (packed), M() = compositing strategy (packed),
// s() = the transform matrix, y(canvas) = draw the recorded content; record() runs the draw block.
package R

import android.graphics.Matrix

open class d_2(private val content: (O.s_2) -> Unit) {
    private var recorded = false
    var elevation = 0f
    var alphaValue = 1f
    var blendMode = 3
    var compositingStrategy = 0
    val matrix = Matrix()

    fun record() { recorded = true }
    fun k(): Boolean = recorded
    fun B(): Float = elevation
    fun a(): Float = alphaValue
    fun H(): Int = blendMode
    fun M(): Int = compositingStrategy
    fun s(): Matrix = matrix
    fun y(canvas: O.s_2) = content(canvas)
}
