// Stands in for ui-graphics' GraphicsLayer as its own draw code uses it: those members are private or
// internal to the library, so this is a plain holder of them (r = released, a() = configure the
// outline, a_3 = the impl, f() = record, s = top-left, t = size (packed ints), o = software paint,
// v = clip, c() = outline, m = clip path, q = child-layer tracker, p = parent-layer usages).
package R

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawContext
import java.util.WeakHashMap

class b_2(@JvmField val a_3: d_2) {
    @JvmField var r: Boolean = false
    @JvmField var s: Long = 0L
    @JvmField var t: Long = 0L
    @JvmField var o: Paint? = null
    @JvmField var v: Boolean = false
    @JvmField var m: androidx.compose.ui.graphics.AndroidPath? = null
    @JvmField val q: D.F_2 = D.F_2()
    @JvmField var p: Int = 0
    @JvmField var outline: Outline = Outline.Rectangle(androidx.compose.ui.geometry.Rect.Zero)

    fun a() {}
    fun f() = a_3.record()
    fun c(): Outline = outline

    companion object {
        private val parents = WeakHashMap<DrawContext, b_2>()

        /** The layer a draw context is recording into, set by the layer that records its children. */
        fun parentOf(context: DrawContext): b_2? = parents[context]
        fun setParent(context: DrawContext, layer: b_2?) { if (layer == null) parents.remove(context) else parents[context] = layer }
    }
}
