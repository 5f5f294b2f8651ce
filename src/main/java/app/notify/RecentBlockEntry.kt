// PLACEHOLDER owner=vpn
package app.notify

data class RecentBlockEntry(val epochSeconds: Long, val host: String)
