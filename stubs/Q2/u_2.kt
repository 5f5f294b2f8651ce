// Stands in for an R8-merged Compose utility class (obfuscated Q2.u_2): K(composer, id) =
// stringResource(id); y(a, b) = CompositingStrategy equality of two packed strategies; A() = Icons.Filled.Check.
package Q2

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import runtime.bridgeValue

import androidx.compose.material.icons.filled.Check

object u_2 {
    fun K(composer: Composer, id: Int): String = composer.bridgeValue { stringResource(id) }
    fun y(a: Int, b: Int): Boolean = a == b

    /** The check mark icon, Icons.Filled.Check. */
    fun A(): androidx.compose.ui.graphics.vector.ImageVector =
        androidx.compose.material.icons.Icons.Filled.Check
}
