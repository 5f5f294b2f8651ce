// Stands in for androidx.compose.ui.graphics.Canvas as the decompiled layer drawing uses it (an
// interface without a companion, so a thin holder of the real Canvas): o/i = enable/disable Z,
// f/b = save/restore, r(path, op) = clipPath, the static k(canvas, rect) = clipRect.
package O

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path

class s_2(@JvmField val canvas: Canvas) {
    fun o() = canvas.enableZ()
    fun i() = canvas.disableZ()
    fun f() = canvas.save()
    fun b() = canvas.restore()
    fun r(path: Path?, clipOp: Int) = canvas.clipPath(path!!, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)

    companion object {
        fun k(canvas: s_2, rect: Rect) = canvas.canvas.clipRect(rect)
    }
}
