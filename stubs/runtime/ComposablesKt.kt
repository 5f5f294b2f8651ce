// Stands in for the JVM file facade androidx.compose.runtime.ComposablesKt: currentCompositeKeyHash
// (composer.compoundKeyHash) and invalidApplier().
package runtime

import androidx.compose.runtime.Composer

object ComposablesKt {
    fun getCurrentCompositeKeyHash(composer: Composer, changed: Int): Int = composer.compoundKeyHash
    fun invalidApplier(): Unit = throw IllegalStateException("Invalid applier")
}
