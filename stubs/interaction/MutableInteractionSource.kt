// Stands in for the invented interaction.MutableInteractionSource: the type and the factory function of
// androidx.compose.foundation.interaction.MutableInteractionSource.
package interaction

typealias MutableInteractionSource = androidx.compose.foundation.interaction.MutableInteractionSource

fun MutableInteractionSource(): MutableInteractionSource =
    androidx.compose.foundation.interaction.MutableInteractionSource()
