// Stands in for kotlinx.serialization.internal.ArrayListSerializer (internal): c_2(element, kind)
// hands on to the public ListSerializer(element).
package a3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@Suppress("UNCHECKED_CAST")
class c_2(element: KSerializer<*>, kind: Int) : KSerializer<List<Any?>> by ListSerializer(element as KSerializer<Any?>)
