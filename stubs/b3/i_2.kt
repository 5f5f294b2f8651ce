// Stand-in for b3.i_2, the R8 name of kotlinx.serialization.json.JsonBuilder (the receiver of a Json { }
// block). Hands on to the real JsonBuilder it wraps: c is ignoreUnknownKeys (JsonBuilder's third field,
// after encodeDefaults and explicitNulls).
package b3

import kotlinx.serialization.json.JsonBuilder

class i_2(val builder: JsonBuilder) {
    var c: Boolean
        get() = builder.ignoreUnknownKeys
        set(value) {
            builder.ignoreUnknownKeys = value
        }
}
