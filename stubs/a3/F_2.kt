// Stands in for kotlinx.serialization.internal.LinkedHashMapSerializer (internal): F_2(key, value, kind)
// hands on to the public MapSerializer(key, value).
package a3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer

@Suppress("UNCHECKED_CAST")
class F_2(key: KSerializer<*>, value: KSerializer<*>, kind: Int) :
    KSerializer<Map<Any?, Any?>> by MapSerializer(key as KSerializer<Any?>, value as KSerializer<Any?>)
