// Stands in for okhttp3.CipherSuite: b = its Companion, c(name) = Companion.forJavaName.
package e3

import okhttp3.CipherSuite

typealias h_2 = CipherSuite

val CipherSuite.Companion.b: CipherSuite.Companion get() = this
fun CipherSuite.Companion.c(javaName: String): CipherSuite = forJavaName(javaName)
