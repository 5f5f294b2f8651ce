// Stands in for the protobuf ByteString shaded into Play Billing (not a dependency here): a plain
// immutable byte string with h() = size and f(i) = byteAt(i).
package com.google.android.gms.internal.play_billing

class s_2(bytes: ByteArray) {
    private val bytes = bytes.copyOf()
    fun h(): Int = bytes.size
    fun f(index: Int): Byte = bytes[index]
}
