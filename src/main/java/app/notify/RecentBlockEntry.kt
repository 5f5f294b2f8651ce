package app.notify

import kotlinx.serialization.Serializable

/** One blocked name and when it was blocked (epoch seconds). */
@Serializable
data class RecentBlockEntry(val epochSeconds: Long, val host: String)

/** The stored form of the recent-blocks ring. */
@Serializable
data class RecentBlockEntryList(val entries: List<RecentBlockEntry>)
