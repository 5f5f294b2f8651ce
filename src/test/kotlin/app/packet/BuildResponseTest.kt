/*
 * Checks that buildResponse wraps a payload in an IPv4/UDP packet addressed back to the query's
 * sender. It also checks that checksum computes the Internet checksum over an IP header, and over
 * the UDP segment given a pseudo-header sum.
 */
package app.packet

import app.notify.UdpDatagram
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class BuildResponseTest {
    @Test
    fun replySwapsEndsAndCarriesValidLengthsAndChecksums() {
        val query = UdpDatagram(byteArrayOf(10, 110, 220.toByte(), 1), byteArrayOf(10, 110, 220.toByte(), 2), 40000, 53, ByteArray(0))
        val payload = ByteArray(45) { (it * 7).toByte() } // odd length: the UDP sum pads a zero byte
        val p = buildResponse(query, payload)
        assertEquals(20 + 8 + 45, p.size)
        // 0x45 means version 4 with a header of five 32-bit words, so the UDP header starts at
        // byte 20.
        assertEquals(0x45, p[0].toInt())
        assertEquals(p.size, u16(p, 2))
        assertEquals(17, p[9].toInt())
        assertArrayEquals(query.dstAddress + query.srcAddress, p.copyOfRange(12, 20))
        assertEquals(listOf(53, 40000, 8 + 45), listOf(u16(p, 20), u16(p, 22), u16(p, 24)))
        assertArrayEquals(payload, p.copyOfRange(28, p.size))
        val known = "450000730000400040110000c0a80001c0a800c7".chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        // Run over a header whose checksum field is zero, checksum must give the value precomputed
        // for that header.
        assertEquals(0xb861, checksum(known, 0, 20, 0))
        // A header that holds its checksum sums to zero.
        assertEquals(0, checksum(p, 0, 20, 0))
        // Pseudo-header sum: protocol 17 plus the UDP length (8 + 45), then the four 16-bit words
        // of the two addresses at bytes 12 to 19.
        var pseudo = 17 + 8 + 45
        for (i in 12 until 20 step 2) pseudo += u16(p, i)
        assertEquals(0, checksum(p, 20, 8 + 45, pseudo))
    }

    private fun u16(b: ByteArray, at: Int) = ((b[at].toInt() and 0xFF) shl 8) or (b[at + 1].toInt() and 0xFF)
}
