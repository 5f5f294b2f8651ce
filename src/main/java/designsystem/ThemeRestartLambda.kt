package designsystem

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** Restarts GarraVelTheme with the values of its last run, marking the defaults as evaluated. */
class ThemeRestartLambda(
    @JvmField val darkTheme: Boolean,
    @JvmField val content: ComposableLambda,
    @JvmField val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        GarraVelTheme(darkTheme, content, composer, changed or 1)
    }
}
