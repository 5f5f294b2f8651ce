// Stands in for an androidx.core constant holder (obfuscated J0.a_2) read before the stylus flag is set;
// a = the EditorInfoCompat extras key of that flag.
package J0

object a_2 {
    @JvmField val a: String = "androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED"
}
