// Stands in for androidx.compose.ui.graphics.vector.ImageVector.Builder under its obfuscated name
// U.d_2, as material-icons' materialIcon(name) makes it (24 dp, 24x24 viewport): b() = build(),
// a(builder, nodes, fill) = addPath(nodes, fill = fill) with the default fill type (materialPath).
package U

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class d_2(name: String) {
    private val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = false)
    fun b(): ImageVector = builder.build()

    companion object {
        fun a(builder: d_2, nodes: List<PathNode>, fill: Brush) {
            builder.builder.addPath(nodes, DefaultFillType, "", fill)
        }
    }
}
