// Stands in for androidx.compose.material3.IconKt under its obfuscated name E.C:
// a(imageVector, contentDescription, modifier, tint, composer, changed, $default) = Icon(ImageVector, ...),
// tint packed as Long (or a Color); bit 2 modifier / bit 3 tint of $default take the defaults.
package E

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import runtime.bridge
import runtime.colorOf
import runtime.isDefault
import runtime.packed

object C {
    @JvmStatic fun a(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer,
        changed: Int, default: Int,
    ) = composer.bridge {
        Icon(
            imageVector, contentDescription, if (default.isDefault(2)) Modifier else modifier!!,
            if (default.isDefault(3)) LocalContentColor.current else colorOf(tint)
        )
    }

    @JvmStatic fun a(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer,
        changed: Int, default: Int,
    ) = a(imageVector, contentDescription, modifier, tint.packed(), composer, changed, default)
}
