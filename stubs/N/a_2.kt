// Stands in for ui-geometry's Size statics (obfuscated N.a_2): b(size) = width, c(size) = height of a
// packed Size.
package N

import runtime.Packed

object a_2 {
    fun b(size: Long): Float = Packed.first(size)
    fun c(size: Long): Float = Packed.second(size)
}
