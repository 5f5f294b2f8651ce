// Stands in for kotlin.Unit.INSTANCE as the decompiled code names it: hands on Unit.
package results

object EmptyResult {
    @JvmField val INSTANCE: Unit = Unit
}
