/*
 * Holds one UDP datagram's raw addresses, ports and payload.
 */
package app.notify

data class UdpDatagram(
    val srcAddress: ByteArray,
    val dstAddress: ByteArray,
    val srcPort: Int,
    val dstPort: Int,
    val payload: ByteArray,
)
