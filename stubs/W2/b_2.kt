// Stands in for kotlinx.serialization.KSerializer under its obfuscated name; e() on a descriptor is
// SerialDescriptor.isNullable.
package W2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

typealias b_2 = KSerializer<*>

fun SerialDescriptor.e(): Boolean = isNullable
