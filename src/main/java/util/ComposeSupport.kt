package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The notify tags the device-admin receiver sends with, and string lookups for code that holds an
 * explicit Composer (they reach the real stringResource through a composable lambda).
 */
@Suppress("UNCHECKED_CAST")
object ComposeSupport {
    /** The notify token of the last entitlement, blank or missing as null. */
    @Volatile var pendingTagName: String? = null
    @Volatile var lastTagName: String? = null

    /** The partner-notify bearer: the pending tag with a "notify_" prefix, else the last tag. */
    fun notifyBearer(): String? = pendingTagName?.let { "notify_$it" } ?: lastTagName

    fun stringResource(composer: Composer, id: Int): String =
        composer.read { androidx.compose.ui.res.stringResource(id) }

    fun stringResourceWithArgs(id: Int, args: Array<Any?>, composer: Composer): String =
        composer.read { androidx.compose.ui.res.stringResource(id, *(args as Array<out Any>)) }

    private fun Composer.read(value: @Composable () -> String): String {
        var result = ""
        val body: @Composable () -> Unit = { result = value() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(this, 0)
        return result
    }
}
