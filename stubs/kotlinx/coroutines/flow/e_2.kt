// Stands in for the obfuscated kotlinx.coroutines.flow.e_2, where R8 outlined the body of
// Updater.set(compositeKeyHash, SetCompositeKeyHash): remember the hash and apply the setter to the
// current node. Hands on to Composer.updateRememberedValue and Composer.apply.
@file:Suppress("UNCHECKED_CAST")
package kotlinx.coroutines.flow

import androidx.compose.runtime.Composer

object e_2 {
    @JvmStatic fun m(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block as Any?.(Int) -> Unit)
    }
}
