package ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Publishes the current Unix time in seconds once per second
class SecondsTicker(private val secondsState: MutableState<Long?>) {
    suspend fun tick() {
        // Nothing is published during the first second, and the loop runs until cancelled.
        delay(1000)
        while (true) {
            val now = System.currentTimeMillis() / 1000
            secondsState.value = now
            delay(1000)
        }
    }
}
