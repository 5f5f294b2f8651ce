// Stands in for kotlinx.serialization.internal.NullableSerializer (internal): Y_2(serializer) hands
// on to the public KSerializer.nullable.
package a3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

@Suppress("UNCHECKED_CAST")
class Y_2(serializer: KSerializer<*>) : KSerializer<Any?> by (serializer as KSerializer<Any>).nullable
