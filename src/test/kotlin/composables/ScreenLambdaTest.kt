/*
 * Renders ScreenLambda bodies in a bare ComponentActivity under Robolectric and checks their texts
 * and semantics. The tests pair each integer with a value: 0 with a recent-block entry, 1 with the
 * query state, 2 with a list of names and 3 with a boolean state. Each is invoked with the current
 * composer. The choreographer is paused before each test, and Ui.idle settles composition after
 * content is set or state changes.
 */
package composables

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.notify.RecentBlockEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.Ui

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenLambdaTest {
    @Before fun pause() = Ui.pauseChoreographer()

    private fun show(body: @Composable () -> Unit) {
        // setup() brings the activity to resumed before content is set; the Column gives several
        // bodies one parent.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { Column { body() } }
        Ui.idle()
    }

    @Test
    fun recentRowsShowTheHostWithARelativeTime() {
        // An entry stamped ahead of the clock reads "just now"; the counts truncate. The entries are stamped
        // as they are composed, so a slow setup doesn't age them.
        val ages = listOf(-30L, 0L, 50L, 330L, 7300L, 90000L)
        show {
            val now = System.currentTimeMillis() / 1000
            ages.forEachIndexed { i, age -> ScreenLambda(RecentBlockEntry(now - age, "h$i.example"), 0).invoke(currentComposer, 0) }
        }
        val texts = Ui.texts()
        assertEquals(3, texts.count { it == "just now" })
        assertTrue(texts.containsAll(listOf("h0.example", "h5.example", "5 min ago", "2 h ago", "1 d ago")))
        Ui.screenshot("recent-rows")
    }

    private fun contentDescribed(description: String) =
        Ui.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    @Test
    fun searchFieldTypesIntoTheQueryAndItsClearButtonEmptiesIt() {
        val query = mutableStateOf("")
        show { ScreenLambda(query, 1).invoke(currentComposer, 0) }
        // The clear button is absent while the query is empty.
        assertTrue(contentDescribed("Clear search").isEmpty())
        val field = Ui.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // Typing goes through the SetText semantics action, as an accessibility service would.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("bet365"))
        Ui.idle()
        assertEquals("bet365", query.value)
        Ui.screenshot("search-field")

        // single() also proves there is exactly one clear button.
        contentDescribed("Clear search").single().config[SemanticsActions.OnClick].action!!.invoke()
        Ui.idle()
        assertEquals("", query.value)
        assertTrue(contentDescribed("Clear search").isEmpty())
    }

    @Test
    fun listAndStatusBodiesShowTheirRows() {
        show {
            ScreenLambda(listOf("casino.example", "poker.example"), 2).invoke(currentComposer, 0)
            ScreenLambda(mutableStateOf(true), 3).invoke(currentComposer, 0)
        }
        assertTrue(Ui.texts().containsAll(listOf("casino.example", "poker.example",
            "VPN protection", "Always-on VPN", "Block connections without VPN")))
        // The status body with true shows each of its three rows as Active.
        assertEquals(3, Ui.texts().count { it == "Active" })
        Ui.screenshot("status-rows")
    }
}
