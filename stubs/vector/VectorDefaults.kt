// Stands in for the invented vector.VectorDefaults: defaultFillType = androidx.compose.ui.graphics.vector.DefaultFillType (NonZero).
package vector

import androidx.compose.ui.graphics.PathFillType

object VectorDefaults {
    val defaultFillType: PathFillType = androidx.compose.ui.graphics.vector.DefaultFillType
}
