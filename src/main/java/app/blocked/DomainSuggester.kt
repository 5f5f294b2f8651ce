/*
 * Turns the query into eight fixed domain guesses and keeps those the blocklist matcher accepts.
 * When no matcher instance exists yet, it loads one on the IO dispatcher.
 */
package app.blocked

import android.content.Context
import androidx.compose.runtime.MutableState
import app.notify.BlocklistMatcher
import app.notify.loadBlocklist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds common domain variants of the query and keeps those the blocklist matches.
suspend fun suggestDomains(context: Context, query: MutableState<String>): List<String> {
    val matcher = BlocklistMatcher.instance
        ?: withContext(Dispatchers.IO) { loadBlocklist(context) }

    val base = query.value
        .trim()
        .lowercase()

    // A query of only spaces trims to nothing and yields no suggestions.
    if (base.isEmpty()) return emptyList()

    val candidates = listOf(
        "$base.com",
        "$base.net",
        "$base.io",
        "$base.bet",
        "$base-casino.com",
        "www.$base.com",
        "$base.com.au",
        "$base-online.com"
    )

    return candidates
        .filter { matcher.matches(it) }
        .distinct()
        .take(200)
}
