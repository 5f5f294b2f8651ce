// Stand-in for m3.d_2, an R8-merged class of static library helpers. Each member hands on to the real one:
// b { } is kotlinx.serialization.json.Json { } (its block gets the builder as b3.i_2).
package m3

import kotlinx.serialization.json.Json

object d_2 {
    fun b(builderAction: b3.i_2.() -> Unit): Json = Json { b3.i_2(this).builderAction() }
}
