// Stands in for ui-graphics' AndroidCanvas_androidKt (obfuscated O.d_2): a(canvas) = nativeCanvas.
package O

import androidx.compose.ui.graphics.nativeCanvas

object d_2 {
    fun a(canvas: s_2): android.graphics.Canvas = canvas.canvas.nativeCanvas
}
