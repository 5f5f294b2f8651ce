/*
 * Checks that requireKClass passes with a DefaultKClassGuard and throws ClassCastException for an
 * anonymous KClassGuard subclass.
 */
package guard

import org.junit.Assert.assertThrows
import org.junit.Test

class KClassGuardTest {
    @Test
    fun acceptsOnlyTheDefaultGuard() {
        KClassGuard.requireKClass(DefaultKClassGuard(), String::class)
        assertThrows(ClassCastException::class.java) { KClassGuard.requireKClass(object : KClassGuard() {}, String::class) }
    }
}
