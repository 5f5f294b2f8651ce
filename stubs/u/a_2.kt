// Stands in for foundation's BringIntoViewParent (internal fun interface):
// c0(coordinates, boundsProvider) = bringChildIntoView.
package u

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

interface a_2 {
    suspend fun c0(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?)
}
