// Stands in for the invented layout.SpacerKt: Spacer(modifier, composer, changed) hands on to the real
// Spacer through the bridge.
package layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.bridge

object SpacerKt {
    @JvmStatic fun Spacer(modifier: Modifier, composer: Composer, changed: Int) =
        composer.bridge { androidx.compose.foundation.layout.Spacer(modifier) }
}
