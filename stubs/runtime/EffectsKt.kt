// Stands in for the JVM file facade androidx.compose.runtime.EffectsKt (not nameable from Kotlin):
// SideEffect called with an explicit composer, handed on to the real SideEffect through the bridge.
package runtime

import androidx.compose.runtime.Composer

object EffectsKt {
    @JvmStatic fun SideEffect(effect: () -> Unit, composer: Composer, changed: Int) =
        composer.bridge { androidx.compose.runtime.SideEffect(effect) }
}
