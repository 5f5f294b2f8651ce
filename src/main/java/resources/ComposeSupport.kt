// PLACEHOLDER owner=sub
package resources

import androidx.compose.runtime.Composer
import runtime.bridgeValue

object ComposeSupport {
    fun stringResource(composer: Composer, id: Int): String =
        composer.bridgeValue { androidx.compose.ui.res.stringResource(id) }

    fun stringResourceWithArgs(id: Int, args: Array<Any?>, composer: Composer): String =
        composer.bridgeValue { @Suppress("UNCHECKED_CAST") androidx.compose.ui.res.stringResource(id, *(args as Array<Any>)) }
}
