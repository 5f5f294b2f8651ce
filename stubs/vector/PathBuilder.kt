// Stands in for the invented vector.PathBuilder(0, false) call (the $default form of the constructor):
// a new androidx.compose.ui.graphics.vector.PathBuilder.
package vector

fun PathBuilder(mask: Int, marker: Boolean): androidx.compose.ui.graphics.vector.PathBuilder =
    androidx.compose.ui.graphics.vector.PathBuilder()
