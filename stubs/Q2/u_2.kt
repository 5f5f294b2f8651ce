// Stands in for the obfuscated R8-merged class Q2.u_2 (only the members called here):
// K(composer, id) = stringResource(id) through the bridge; A() = Icons.Filled.Check.
package Q2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import runtime.bridgeValue

object u_2 {
    @JvmStatic fun K(composer: Composer, id: Int): String = composer.bridgeValue { stringResource(id) }
    @JvmStatic fun A(): ImageVector = Icons.Filled.Check
}
