package app.notify

/**
 * Parses entries of hosts-style blocklists.
 */
object HostsParser {

    /**
     * Parse one line from a hosts file. Returns the domain if it looks like a
     * legit domain entry (non-empty, contains a dot, not a comment). Returns null
     * for comments, blank lines, or "localhost" rows.
     */
    fun parseLine(line: String): String? {
        val trimmed = line.trim()
        if (trimmed.isEmpty()) return null
        if (trimmed.startsWith("#") || trimmed.startsWith("!")) return null
        // String forms in common lists:
        //   "0.0.0.0 example.com"
        //   "127.0.0.1 example.com"
        //   "||example.com^"
        //   "example.com"
        val afterSpace = when {
            // Only these two addresses followed by a single space are stripped. Any other
            // separator leaves the line whole.
            trimmed.startsWith("0.0.0.0 ") || trimmed.startsWith("127.0.0.1 ") ->
                trimmed.substringAfter(' ').trim()
            // "||example.com^" yields "example.com". Anything after the first ^ is dropped.
            trimmed.startsWith("||") -> trimmed.substringAfter("||").substringBefore("^").trim()
            else -> trimmed
        }.substringBefore('#').trim().lowercase().trimEnd('.', ' ')
        if (afterSpace.isEmpty()) return null
        // Dotless names such as "localhost" are rejected. The result is lowercase with a trailing
        // "# comment" and trailing dots removed.
        if (!afterSpace.contains('.')) return null
        return afterSpace
    }
}
