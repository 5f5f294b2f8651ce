/*
 * Renders composables from the helpers package in a ComponentActivity under Robolectric and checks
 * their texts, colours, drawing and bring-into-view behaviour. The composables are called with
 * explicit composer and changed-flag arguments. Each test goes through show(), which keeps the
 * ActivityController so close() can tear the activity down afterwards. The choreographer is paused
 * before each test, and Ui.idle settles composition after each change. The ring-centre test swaps
 * its input through a keyed state, and the last test installs its own modifier nodes to see which
 * one is asked.
 */
package helpers

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.garravel.shield.R
import designsystem.ThemeColors
import model.AccountStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import testsupport.Ui

/** The explicit-Composer composables of helpers/ShieldUiHelpersKt.kt render their texts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShieldUiComposablesTest {
    /**
     * Null until show() runs; close() uses safe calls, so a test that never showed anything still
     * passes teardown.
     */
    private var activity: ActivityController<ComponentActivity>? = null

    @Before
    fun pause() = Ui.pauseChoreographer()

    /** Ends the composition, so the countdown's ticker does not outlive the test. */
    @After
    fun close() { activity?.pause()?.stop()?.destroy(); Ui.idle() }

    private fun show(content: @Composable () -> Unit) {
        // The controller is kept rather than the activity, so close() can drive it through pause,
        // stop and destroy.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { it.get().setContent { content() } }
        Ui.idle()
    }

    @Test
    fun brandLogoHasATwoColourTitleAndLayerRowsShowTheirState() {
        show {
            Column {
                BrandLogo(20f, currentComposer, 0)
                LayerRow("DNS filter", true, currentComposer, 0)
                LayerRow("Device admin", false, currentComposer, 0)
                // getString takes the composer and a resource id; its result is shown as a text so
                // the check below can find it.
                Text(getString(currentComposer, R.string.ring_remaining))
            }
        }
        val texts = Ui.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("GAMFREE", "SHIELD", "DNS filter", "Active", "Device admin", "Inactive", "remaining")))
        // Searches every node's text property for the title's annotated string, so its span styles
        // can be read.
        val title = Ui.nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.first { it.text == "GAMFREE" }
        assertEquals(listOf("GAM" to ThemeColors.textPrimary, "FREE" to ThemeColors.accent),
            title.spanStyles.map { title.text.substring(it.start, it.end) to it.item.color })
        Ui.screenshot("helpers-brand-layers")
    }

    /**
     * True when [shown] is [expected] with each countdown ("1:01:01", "2:05") in its shape and at most
     * [late] + 1 seconds below it: the ring ticks on while the screen settles.
     */
    private fun countsDown(shown: List<String>, expected: List<String>, late: Long): Boolean {
        // Folds h:m:s or m:s into seconds, e.g. "1:01:01" is (1 * 60 + 1) * 60 + 1 = 3661.
        fun seconds(t: String) = t.split(':').fold(0L) { total, part -> total * 60 + part.toLong() }
        // Every digit becomes 0, so "1:02:05" and "1:01:59" share a shape but "2:05" and "12:05"
        // do not.
        fun shape(t: String) = t.replace(Regex("\\d"), "0")
        return shown.size == expected.size && shown.zip(expected).all { (s, e) ->
            if (':' !in e) s == e else shape(s) == shape(e) && seconds(s) in seconds(e) - late - 1..seconds(e)
        }
    }

    @Test
    fun ringCenterCountsDownInDaysHoursMinutesAndSeconds() {
        // Starts at key 0 with no status; a new key per case gives RingCenter a fresh composition,
        // so nothing remembered carries over.
        var case by mutableStateOf(0 to (null as AccountStatus?))
        show { key(case.first) { RingCenter(case.second, currentComposer, 0) } }
        assertEquals(listOf("—", "days left"), Ui.texts())
        // 90061 s is 1 day plus 3661 s, so one day left and 1:01:01; 3725 s is 1:02:05; 125 s is
        // 2:05; a negative remainder shows 0:00; a null end shows no end date.
        val expected = listOf(
            null to listOf("∞", "no end date"),
            90061L to listOf("1", "days left", "1:01:01"),
            3725L to listOf("1:02:05", "remaining"),
            125L to listOf("2:05", "remaining"),
            -5L to listOf("0:00", "remaining"),
        )
        expected.forEachIndexed { i, (left, texts) ->
            val now = System.currentTimeMillis() / 1000
            // The status starts 1000 s in the past and ends left seconds ahead of now, or has no
            // end when left is null.
            case = i + 1 to AccountStatus(now - 1000, commitment.Duration.ONE_MONTH, left?.let { now + it })
            Ui.idle()
            val shown = Ui.texts()
            // late is the whole seconds passed since now was taken, so the count may have ticked
            // while the screen settled.
            assertTrue("left $left: $shown", countsDown(shown, texts, System.currentTimeMillis() / 1000 - now))
            if (left == 90061L) Ui.screenshot("helpers-ring-center")
        }
    }

    @Test
    fun commitmentRingDrawsItsTrackAndArc() {
        // Only a laid-out root of non-zero size is asserted; the drawing itself goes to the
        // screenshot.
        show { CommitmentRing(0.25f, currentComposer, 0) }
        val root = Ui.nodes().first()
        assertTrue(root.size.width > 0 && root.size.height > 0)
        Ui.screenshot("helpers-commitment-ring")
    }

    /** A bring-into-view responder node (stand-in u.a_2, found by the key u.i_2.q); it records what it gets. */
    private class Responder : Modifier.Node(), TraversableNode, u.a_2 {
        override val traverseKey: Any = u.i_2.q
        var got: Pair<LayoutCoordinates, Rect?>? = null
        override suspend fun c0(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?) { got = childCoordinates to boundsProvider() }
    }
    /**
     * Attaches a ready-made node instance as a modifier element; update does nothing, and
     * data-class equality on the node keeps the same element across recompositions.
     */
    private data class Put<N : Modifier.Node>(val n: N) : ModifierNodeElement<N>() { override fun create() = n; override fun update(node: N) {} }

    @Test
    fun applyWhenEnabledAsksTheNearestResponderAndSkipsADetachedNode() {
        val outer = Responder(); val inner = Responder(); val probe = object : Modifier.Node() {}
        val rect = Rect(1f, 2f, 30f, 40f)
        var on by mutableStateOf(true)
        // outer, inner and probe sit on one Box in that order, so inner is the responder nearest
        // the probe.
        show { Box(Modifier.then(Put(outer)).then(Put(inner)).then(if (on) Put(probe) else Modifier)) }
        runBlocking { applyWhenEnabled(probe, rect) }
        // The nearest responder gets the probe's own layout coordinates and the rect as given, and
        // the outer one is not asked.
        assertSame(probe.requireLayoutCoordinates(), inner.got!!.first)
        assertEquals(rect, inner.got!!.second)
        assertNull(outer.got)
        // Removing probe from the chain detaches it; inner.got is cleared after idle so that any
        // later call would show.
        on = false; Ui.idle(); inner.got = null
        runBlocking { applyWhenEnabled(probe, rect) }
        assertNull(inner.got); assertNull(outer.got)
    }
}
