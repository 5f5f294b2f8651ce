/*
 * Fetches domain suggestions off the main thread and stores them in the given state, clearing it
 * for queries under two characters.
 */
package app.blocked

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSuggestions(
    query: MutableState<String>,
    appContext: Context,
    suggestions: MutableState<List<String>>
) {
    // Length is checked before trimming, so "a " passes here while suggestDomains then works with
    // "a".
    val result = if (query.value.length < 2) {
        emptyList()
    } else {
        withContext(Dispatchers.IO) {
            suggestDomains(appContext, query)
        }
    }
    suggestions.value = result
}
