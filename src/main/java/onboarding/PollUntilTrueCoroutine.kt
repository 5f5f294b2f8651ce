package onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import util.DeviceAdminCheck

// Re-checks every two seconds until the condition holds, then runs onDone.
suspend fun pollUntilTrue(context: Context, onDone: () -> Any?, connected: MutableState<Boolean>) {
    // The state is checked before the first wait, so onDone runs at once if it already holds.
    while (!connected.value) {
        delay(2000L)
        connected.value = DeviceAdminCheck.isEnabled(context)
    }
    onDone.invoke()
}
