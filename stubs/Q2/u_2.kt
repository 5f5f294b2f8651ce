// Stands in for an R8-merged Compose utility class (obfuscated Q2.u_2): K(composer, id) =
// stringResource(id); y(a, b) = CompositingStrategy equality of two packed strategies.
package Q2

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import runtime.bridgeValue

object u_2 {
    fun K(composer: Composer, id: Int): String = composer.bridgeValue { stringResource(id) }
    fun y(a: Int, b: Int): Boolean = a == b
}
