// Stands in for kotlin.coroutines.EmptyCoroutineContext (obfuscated A2.k_2): b = the instance.
package A2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object k_2 {
    @JvmField val b: CoroutineContext = EmptyCoroutineContext
}
