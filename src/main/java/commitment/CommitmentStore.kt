package commitment

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import serialization.SerializationHolder

/** Holds the commitment record in memory and in the app's preferences (key "commitment-record"). */
class CommitmentStore(context: Context) {
    val storage = Storage(context.getSharedPreferences("garravel-commitment", Context.MODE_PRIVATE))

    /** The record; [statusFlow] and [recordState] are the same flow. Starts with the stored record. */
    val state: MutableStateFlow<CommitmentRecord?> = MutableStateFlow(
        storage.get("commitment-record")?.let {
            runCatching { SerializationHolder.json.decodeFromString(CommitmentRecord.serializer(), it) }.getOrNull()
        }
    )
    val statusFlow: MutableStateFlow<CommitmentRecord?> get() = state
    val recordState: MutableStateFlow<CommitmentRecord?> get() = state

    class Storage(private val prefs: SharedPreferences) {
        fun get(key: String): String? = prefs.getString(key, null)
        fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()
        fun remove(key: String) = prefs.edit().remove(key).apply()
    }
}
