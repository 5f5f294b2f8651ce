package app.notify

import app.garravel.shield.ServerAddress
import java.net.InetSocketAddress

/** The resolvers that queries for unlisted names are relayed to, tried in this order. */
object UpstreamResolver {
    val upstreams: List<InetSocketAddress>
        get() = listOf(ServerAddress.udp("1.1.1.1", 53), ServerAddress.udp("9.9.9.9", 53))
}
