// Stands in for ui's Key_androidKt (obfuscated Q1.a_2): h(nativeKeyCode) = Key(nativeKeyCode) packed.
package Q1

import androidx.compose.ui.input.key.Key

object a_2 {
    fun h(nativeKeyCode: Int): Long = Key(nativeKeyCode).keyCode
}
