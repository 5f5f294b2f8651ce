// Stands in for foundation's SelectionAdjustment (internal fun interface) of text selection.
package A

interface s_2 {
    val name: String
}
