// PLACEHOLDER owner=ui2 (stands for composables/ScreenLambda.kt while that file is excluded)
package composables

import androidx.compose.runtime.Composer

class ScreenLambda(val state: Any?, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {}
}
