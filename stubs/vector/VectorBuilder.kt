// Stands in for the invented vector.VectorBuilder: VectorBuilder(name) = the ImageVector.Builder that
// material-icons' materialIcon(name) makes (24 dp, 24x24 viewport); addPath(builder, nodes, fill) =
// its addPath with the default fill type (materialPath); build() builds the ImageVector.
package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class VectorBuilder(name: String) {
    @JvmField val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = false)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic fun addPath(builder: VectorBuilder, nodes: List<PathNode>, fill: Brush) {
            builder.builder.addPath(nodes, VectorDefaults.defaultFillType, "", fill)
        }
    }
}
