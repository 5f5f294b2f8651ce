// Stands in for okhttp3.TlsVersion.
package e3

typealias F_2 = okhttp3.TlsVersion
