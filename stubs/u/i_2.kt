// Stands in for foundation's BringIntoViewResponderNode.Companion (internal): q = its traverse key.
package u

object i_2 {
    @JvmField val q: Any = "androidx.compose.foundation.relocation.BringIntoViewResponderNode"
}
