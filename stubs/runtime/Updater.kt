// Stands in for the JVM-mangled members of the value class androidx.compose.runtime.Updater
// (constructor-impl, set-impl); hands on to the real Updater.
package runtime

import androidx.compose.runtime.Composer

object Updater {
    fun constructor_impl(composer: Composer): Composer = composer

    @Suppress("UNCHECKED_CAST")
    fun <V> set_impl_2(composer: Composer, value: V, block: Function2<*, *, *>) {
        androidx.compose.runtime.Updater<Any>(composer).set(value, block as Any.(V) -> Unit)
    }
}
