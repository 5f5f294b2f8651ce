// Stands in for the obfuscated R8-merged static class m3.d_2 (only the members called here):
// B(composer) = isSystemInDarkTheme(), reached through the bridge.
package m3

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composer
import runtime.bridgeValue

object d_2 {
    @JvmStatic fun B(composer: Composer): Boolean = composer.bridgeValue { isSystemInDarkTheme() }
}
