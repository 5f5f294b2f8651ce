// Stands in for R8 lambda class D.a_2 of okhttp's Handshake.get(SSLSession): the peer-certificates
// supplier () -> List<Certificate> handed to the Handshake constructor.
package D

import java.security.cert.Certificate

class a_2(private val certificates: List<*>, private val kind: Int) : () -> List<Certificate> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): List<Certificate> = certificates as List<Certificate>
}
