/*
 * Checks that numeric string ids written directly in code resolve to the expected texts, one of
 * them with a format argument, and that one id equals R.string.time_just_now.
 */
package app.garravel.shield

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun numericIdsNamedInTheCodeReadBackAsTheirStrings() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("just now", context.getString(2131362003))
        assertEquals("5 min ago", context.getString(2131362004, 5))
        assertEquals(R.string.time_just_now, 2131362003)
    }
}
