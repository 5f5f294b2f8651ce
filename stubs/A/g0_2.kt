// Stands in for R8 lambda class A.g0_2: the bounds provider () -> Rect? handed to a bring-into-view
// parent; it gives the requested rect.
package A

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

class g0_2(private val kind: Int, private val rect: Rect?, private val coordinates: LayoutCoordinates) : () -> Rect? {
    override fun invoke(): Rect? = rect
}
