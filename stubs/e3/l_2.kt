// Stands in for okhttp3.Handshake. Its constructor (tlsVersion, cipherSuite, localCertificates,
// peerCertificatesFn) is internal to okhttp; the companion invoke hands on to the public Handshake.get.
package e3

import java.security.cert.Certificate
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion

typealias l_2 = Handshake

@Suppress("UNCHECKED_CAST")
operator fun Handshake.Companion.invoke(
    tlsVersion: TlsVersion, cipherSuite: CipherSuite, localCertificates: List<*>, peerCertificatesFn: () -> List<Certificate>,
): Handshake = Handshake.get(tlsVersion, cipherSuite, peerCertificatesFn(), localCertificates as List<Certificate>)
