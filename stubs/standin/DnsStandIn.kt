// Stands in for the upstream DNS resolvers (UpstreamResolver.upstreams): a UDP responder on the address
// setting's host and port (those of the StandInServer it joins). It answers A queries for the names in
// [records] with their address, other types of a known name with no answer, and unknown names with
// NXDOMAIN.
package standin

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class DnsStandIn(server: StandInServer, private val records: Map<String, String>) : AutoCloseable {
    private val socket = DatagramSocket(InetSocketAddress("127.0.0.1", server.http.address.port))

    /** The names asked for, in order. */
    val queries = CopyOnWriteArrayList<String>()

    init {
        thread(isDaemon = true, name = "dns-stand-in") {
            val buf = ByteArray(1500)
            while (true) {
                val packet = DatagramPacket(buf, buf.size)
                try { socket.receive(packet) } catch (e: IOException) { break }
                val reply = answer(buf.copyOf(packet.length)) ?: continue
                socket.send(DatagramPacket(reply, reply.size, packet.socketAddress))
            }
        }
    }

    private fun answer(query: ByteArray): ByteArray? {
        var i = 12
        val name = StringBuilder()
        while (i < query.size && query[i].toInt() != 0) {
            val len = query[i].toInt() and 0xFF
            if (name.isNotEmpty()) name.append('.')
            name.append(String(query, i + 1, len))
            i += len + 1
        }
        val end = i + 5
        if (end > query.size) return null
        val host = name.toString().lowercase().also { queries += it }
        val qtype = ((query[i + 1].toInt() and 0xFF) shl 8) or (query[i + 2].toInt() and 0xFF)
        val address = records[host]?.takeIf { qtype == 1 }?.let { InetAddress.getByName(it).address }
        val reply = query.copyOf(end + if (address != null) 16 else 0)
        reply[2] = (query[2].toInt() or 0x80).toByte() // QR
        reply[3] = (0x80 or if (host in records) 0 else 3).toByte() // RA, NOERROR or NXDOMAIN
        for (k in 6..11) reply[k] = 0
        if (address != null) {
            reply[7] = 1
            byteArrayOf(0xC0.toByte(), 12, 0, 1, 0, 1, 0, 0, 1, 44, 0, 4).copyInto(reply, end)
            address.copyInto(reply, end + 12)
        }
        return reply
    }

    override fun close() = socket.close()
}
