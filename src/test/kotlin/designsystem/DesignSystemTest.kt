/*
 * Renders design-system pieces inside GarraVelTheme under Robolectric's native graphics and checks
 * what a user would see. It covers the theme's colour scheme and status-bar effect, the language
 * sheet's check mark and selection, and the button and code-field bodies. The theme is called as a
 * plain function with an explicit composer, and its content is wrapped by
 * composableLambdaInstance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // LayoutNode.children: which row holds the check mark
package designsystem

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import i18n.Languages
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import runtime.packed
import org.junit.Assert.assertFalse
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
class DesignSystemTest {
    @Before fun pause() = Ui.pauseChoreographer()

    /** Shows [body] inside GarraVelTheme, the way the app's start calls it (explicit composer). */
    private fun show(before: (ComponentActivity) -> Unit = {}, body: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // before runs ahead of setContent, so it can set window state that the theme is then
        // expected to change.
        before(activity)
        // Wraps body with key 1 and tracking on, the form GarraVelTheme takes for its content.
        val content = composableLambdaInstance(1, true, body)
        activity.setContent { GarraVelTheme(false, content, currentComposer, 0) }
        Ui.idle()
        return activity
    }

    @Test
    fun themeGivesItsColourSchemeToTheContentAndSetsTheStatusBar() {
        val bars = { a: ComponentActivity -> WindowCompat.getInsetsController(a.window, a.window.decorView) }
        // SDK 35 draws edge to edge and ignores the bar colour; the icon appearance still shows the effect ran.
        val activity = show({ bars(it).isAppearanceLightStatusBars = true }) {
            val scheme = MaterialTheme.colorScheme
            Column(Modifier.background(scheme.background)) {
                // The text reads "app scheme" only when the scheme the content sees is the app
                // Palette's.
                Text(if (scheme.primary == Palette.accent && scheme.background == Palette.background) "app scheme" else "other",
                    color = scheme.onBackground)
                // The drawer only renders into the screenshot; nothing asserts on its pixels.
                Canvas(Modifier.size(48.dp), onDraw = DieMarkDrawer(2.3f, Palette.accent.packed(), Palette.accentDark.packed()))
            }
        }
        assertTrue(Ui.texts().contains("app scheme"))
        // Light icons were set before the theme ran, so reading false here can only come from the
        // theme's effect.
        assertFalse(bars(activity).isAppearanceLightStatusBars)
        Ui.screenshot("theme")
    }

    /** True when the row showing [label] ends in the check icon (a painter) rather than the spacer. */
    private fun marked(label: String): Boolean {
        // Takes the first node whose texts include the label and reads its layout info as a
        // LayoutNode to reach the row's children.
        val row = Ui.nodes().first { label in Ui.run { it.texts() } }.layoutInfo as LayoutNode
        // The icon is recognised only by a modifier class whose name holds Painter.
        return row.children.last().getModifierInfo().any { "Painter" in it.modifier.javaClass.name }
    }

    @Test
    fun languageSheetMarksTheChosenLanguageAndSelectingOneAppliesIt() {
        val chosen = mutableStateOf<String?>("en")
        // With 1, SheetContentLambda takes a context and the chosen-language state; it is invoked
        // with the Column's scope as receiver.
        val activity = show { Column { SheetContentLambda(1, LocalContext.current, chosen).invoke(this, currentComposer, 0) } }
        assertTrue(Ui.texts().containsAll(listOf("Language", "English", "Español", "Deutsch")))
        assertTrue(marked("English"))
        assertFalse(marked("Deutsch"))
        Ui.screenshot("language-sheet")

        // Clicking updates the state and applies the language to the activity, and the mark moves
        // with it.
        Ui.click("Deutsch")
        assertEquals("de", chosen.value)
        assertEquals("de", Languages.currentTag(activity))
        assertTrue(marked("Deutsch"))
        assertFalse(marked("English"))
    }

    @Test
    fun buttonBodiesShowTheirLabelsAndTheCodeFieldPlaceholderOnlyWhileEmpty() {
        val code = mutableStateOf("")
        val field: @Composable () -> Unit = { Text("field") }
        show {
            Column {
                // With 0, SheetContentLambda takes an icon and a label instead; the Row supplies
                // the receiver scope.
                Row { SheetContentLambda(0, Icons.Filled.Check, "Start protection").invoke(this, currentComposer, 0) }
                Row { ButtonContentLambda("Not now", 0).invoke(this, currentComposer, 0) }
                // With 1, ButtonContentLambda takes the code state and is invoked with the field
                // composable, showing the "XXXX-XXXX" placeholder beside it while the code is
                // empty.
                ButtonContentLambda(code, 1).invoke(field, currentComposer, 0)
            }
        }
        assertTrue(Ui.texts().containsAll(listOf("Start protection", "Not now", "XXXX-XXXX", "field")))
        Ui.screenshot("buttons")

        // Once the code has text the placeholder goes, but the field stays.
        code.value = "AB12"
        Ui.idle()
        assertFalse(Ui.texts().contains("XXXX-XXXX"))
        assertTrue(Ui.texts().contains("field"))
    }
}
