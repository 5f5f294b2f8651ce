// Stands in for androidx.compose.ui.graphics.RectangleShapeKt under its obfuscated name O.K_2:
// a = RectangleShape (only the member called here).
package O

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object K_2 {
    @JvmField val a: Shape = RectangleShape
}
