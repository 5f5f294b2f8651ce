// Stands in for the invented material.IconKt: Icon(imageVector, contentDescription, modifier, tint,
// composer, changed, $default) hands on to material3's Icon (through E.C, honouring the mask).
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import runtime.packed

object IconKt {
    @JvmStatic fun Icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer,
        changed: Int, default: Int,
    ) = E.C.a(imageVector, contentDescription, modifier, tint.packed(), composer, changed, default)
}
