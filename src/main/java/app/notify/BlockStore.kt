package app.notify

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json

/**
 * The recent-blocks ring (newest first), shared by the VPN service that fills it and the screens that
 * show it. [recent] and [blocks] are one state; the stored copy is the JSON under "list" in the
 * "garravel-recent-blocks" preferences.
 */
object BlockStore {
    val json = Json { ignoreUnknownKeys = true }
    val recent = MutableStateFlow<List<RecentBlockEntry>>(emptyList())

    var blocks: List<RecentBlockEntry>
        get() = recent.value
        set(value) { recent.value = value }

    /**
     * Reads the stored copy back into [recent]: at app start and when the service is created, so new
     * blocks are added to the stored ring instead of replacing it.
     */
    fun restore(context: Context) {
        val stored = context.getSharedPreferences("garravel-recent-blocks", Context.MODE_PRIVATE).getString("list", null)
            ?: return
        runCatching { json.decodeFromString(RecentBlockEntryList.serializer(), stored) }
            .onSuccess { recent.value = it.entries }
    }
}
