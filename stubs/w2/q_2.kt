// Stands in for R8-merged kotlin.collections.CollectionsKt (obfuscated w2.q_2): a0(list) = first().
package w2

object q_2 {
    fun a0(list: List<*>): Any? = list.first()
}
