// Stands in for kotlin.Unit under its obfuscated name v2.y_2: a = the Unit instance.
package v2

object y_2 {
    @JvmField val a: Unit = Unit
}
