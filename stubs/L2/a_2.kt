// Stands in for runtime's SnapshotStateKt (obfuscated L2.a_2): G(flow, composer) = StateFlow.collectAsState().
package L2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow
import runtime.bridgeValue

object a_2 {
    fun <T> G(flow: StateFlow<T>, composer: Composer): State<T> = composer.bridgeValue { flow.collectAsState() }
}
