// Stand-in for the R8 names of kotlinx.serialization.json.Json members the k1 code calls on a Json:
// a(deserializer, string) is Json.decodeFromString, to which it hands on.
package k1

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

fun <T> Json.a(deserializer: DeserializationStrategy<T>, string: String): T = decodeFromString(deserializer, string)
