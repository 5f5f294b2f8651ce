// PLACEHOLDER owner=ui2
package designsystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class DieMarkDrawer(private val lineWidth: Float, private val markColor: Long, private val backgroundColor: Long) : (DrawScope) -> Unit {
    override fun invoke(d: DrawScope) {
        d.drawRect(Color(backgroundColor.toULong()))
        d.drawCircle(Color(markColor.toULong()), d.size.minDimension / 6f)
    }
}
