// Stands in for an R8-outlined Compose helper placed in kotlinx.coroutines.flow (obfuscated e_2):
// m(hash, composer, hash, setter) = the body of Updater.set(compositeKeyHash, SetCompositeKeyHash).
package kotlinx.coroutines.flow

import androidx.compose.runtime.Composer

object e_2 {
    @Suppress("UNCHECKED_CAST")
    fun m(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Any.(Int) -> Unit)
    }
}
