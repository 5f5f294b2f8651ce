// Stands in for androidx.compose.foundation.layout.SpacerKt under its obfuscated name r.c_2:
// a(modifier, composer, changed) = Spacer(modifier), reached through the bridge.
package r

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.bridge

object c_2 {
    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) = composer.bridge { Spacer(modifier) }
}
