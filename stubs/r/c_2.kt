// Stands in for foundation-layout's SpacerKt (obfuscated r.c_2): a(modifier, composer, changed) = Spacer.
package r

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.bridge

object c_2 {
    fun a(modifier: Modifier, composer: Composer, changed: Int) = composer.bridge(changed) { Spacer(modifier) }
}
