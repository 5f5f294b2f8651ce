// Stands in for androidx.collection.MutableScatterSet: d(e) = add, j(e) = remove.
package j

import androidx.collection.MutableScatterSet

typealias C = MutableScatterSet<Any?>

fun MutableScatterSet<Any?>.d(element: Any?): Boolean = add(element)
fun MutableScatterSet<Any?>.j(element: Any?): Boolean = remove(element)
