// Stands in for the obfuscated X.c_2, material-icons' LockKt file class: b = its private cache of the
// built Icons.Outlined.Lock vector.
package X

import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmField var b: ImageVector? = null
}
