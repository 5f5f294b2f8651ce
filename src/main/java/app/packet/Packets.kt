package app.packet

import app.notify.UdpDatagram
import java.nio.ByteBuffer

/**
 * The IPv4/UDP packet that answers [query] with the DNS [payload]: addresses and ports swapped, lengths
 * and both checksums filled in.
 */
fun buildResponse(query: UdpDatagram, payload: ByteArray): ByteArray {
    val udpLength = 8 + payload.size
    val buf = ByteBuffer.allocate(20 + udpLength)
    buf.put(0x45).put(0).putShort((20 + udpLength).toShort()) // version/IHL, TOS, total length
    buf.putShort(0).putShort(0x4000) // id, flags: don't fragment
    buf.put(64).put(17).putShort(0) // TTL, protocol UDP, header checksum (below)
    buf.put(query.dstAddress).put(query.srcAddress)
    buf.putShort(query.dstPort.toShort()).putShort(query.srcPort.toShort())
    buf.putShort(udpLength.toShort()).putShort(0).put(payload)
    val packet = buf.array()
    putShort(packet, 10, checksum(packet, 0, 20, 0))
    // UDP checksum over the pseudo-header (addresses, protocol, UDP length) and the UDP segment.
    var pseudo = 17 + udpLength
    for (i in 12 until 20 step 2) pseudo += ((packet[i].toInt() and 0xFF) shl 8) or (packet[i + 1].toInt() and 0xFF)
    val udpSum = checksum(packet, 20, udpLength, pseudo)
    putShort(packet, 26, if (udpSum == 0) 0xFFFF else udpSum)
    return packet
}

/** The ones'-complement checksum of [len] bytes from [from], with [initial] already summed in. */
internal fun checksum(data: ByteArray, from: Int, len: Int, initial: Int): Int {
    var sum = initial.toLong()
    var i = from
    while (i < from + len) {
        val hi = data[i].toInt() and 0xFF
        val lo = if (i + 1 < from + len) data[i + 1].toInt() and 0xFF else 0
        sum += (hi shl 8) or lo
        i += 2
    }
    while (sum shr 16 != 0L) sum = (sum and 0xFFFF) + (sum shr 16)
    return sum.toInt().inv() and 0xFFFF
}

private fun putShort(data: ByteArray, at: Int, value: Int) {
    data[at] = (value shr 8).toByte()
    data[at + 1] = value.toByte()
}
