package app.notify

import android.content.Context

/**
 * Builds the matcher from the hosts-style list shipped in assets plus [BlocklistMatcher.blockedTerms],
 * and makes it the shared [BlocklistMatcher.instance].
 */
fun loadBlocklist(context: Context): BlocklistMatcher {
    val domains = HashSet<String>()
    context.assets.open("blocklist.txt").bufferedReader().useLines { lines ->
        lines.mapNotNullTo(domains) { HostsParser.parseLine(it) }
    }
    return BlocklistMatcher(domains, BlocklistMatcher.blockedTerms).also { BlocklistMatcher.instance = it }
}
