// Stands in for the JVM-mangled statics of the inline value class androidx.compose.runtime.Updater
// (Updater.constructor-impl / set-impl), which Kotlin cannot name: the Updater is the Composer itself,
// and set hands on to the real Updater.set (write when inserting or when the value differs).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

object Updater {
    @JvmStatic fun constructor_impl(composer: Composer): Composer = composer

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun set_impl_2(composer: Composer, value: Any?, block: Function2<*, *, *>) =
        androidx.compose.runtime.Updater<ComposeUiNode>(composer).set(value, block as ComposeUiNode.(Any?) -> Unit)
}
