// Stands in for the JVM file facade androidx.compose.runtime.ComposablesKt (not nameable from Kotlin);
// hands on to Composer.compoundKeyHash (currentCompositeKeyHash) and the runtime's invalidApplier.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package runtime

import androidx.compose.runtime.Composer

object ComposablesKt {
    /** currentCompositeKeyHash read with an explicit composer. */
    @JvmStatic fun getCurrentCompositeKeyHash(composer: Composer, changed: Int): Int = composer.compoundKeyHash
    @JvmStatic fun invalidApplier(): Unit = androidx.compose.runtime.invalidApplier()
}
