// Stands in for R8-merged ui-graphics statics (obfuscated O.K_2): a = RectangleShape,
// l(a, b) = BlendMode equality of two packed blend modes, g() = Paint(), h() = Path() (an AndroidPath).
package O

import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object K_2 {
    @JvmField val a: Shape = RectangleShape
    fun l(a: Int, b: Int): Boolean = a == b
    fun g(): Paint = Paint()
    fun h(): AndroidPath = Path() as AndroidPath
}
