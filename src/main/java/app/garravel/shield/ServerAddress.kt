package app.garravel.shield

/**
 * The one address setting: every server the app calls (HTTP endpoints and the upstream DNS resolvers)
 * is reached through here. Unset, the code's own addresses stand. Runs and tests set it, through the
 * system property "garravel.server" or directly, to "host:port" of the stand-ins on this machine: HTTP
 * calls go to http://host:port with their path kept, DNS goes to the same host and port over UDP.
 */
object ServerAddress {
    @Volatile var override: String? = System.getProperty("garravel.server")

    /** [url] with its scheme, host and port replaced by the setting, when one is set. */
    fun http(url: String): String =
        override?.let { url.replaceFirst(Regex("^https?://[^/?#]+"), "http://$it") } ?: url

    /** The resolver at [host]:[port], or the one the setting names. */
    fun udp(host: String, port: Int): java.net.InetSocketAddress =
        override?.let { java.net.InetSocketAddress(it.substringBeforeLast(':'), it.substringAfterLast(':').toInt()) }
            ?: java.net.InetSocketAddress(host, port)
}
