// Stands in for foundation's AndroidBringIntoViewParent (the default parent, internal): asks the
// hosting View to show the requested rect with requestRectangleOnScreen.
package u

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireView

class j_2(private val node: DelegatableNode) : a_2 {
    override suspend fun c0(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?) {
        val rect = boundsProvider() ?: return
        val origin = childCoordinates.positionInRoot()
        val r = rect.translate(origin)
        node.requireView().requestRectangleOnScreen(
            android.graphics.Rect(r.left.toInt(), r.top.toInt(), r.right.toInt(), r.bottom.toInt()), false,
        )
    }
}
