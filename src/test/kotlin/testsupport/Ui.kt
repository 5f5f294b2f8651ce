// Test helpers that read what Compose shows under Robolectric (all windows, sheets included),
// click by text and save a screenshot.
package testsupport

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** Compose test helpers over every window root (activity + dialogs/sheets), via the public semantics API. */
object Ui {
    /** Frames only when the clock advances; otherwise a running animation (e.g. material3 1.4 sheet) spins idle() forever. */
    fun pauseChoreographer() { ShadowChoreographer.setPaused(true); ShadowChoreographer.setFrameDelay(Duration.ofMillis(16)); unstickUiDispatcher() }
    /** Compose's main dispatcher outlives each test; a dispatch left posted when a test's looper queue was dropped
     *  keeps its "posted" flags set, and no later dispatch (snapshot notices, recompositions) would be posted again. */
    private fun unstickUiDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
    }
    fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    fun windows(): List<View> = WindowManagerGlobal.getInstance().let { w -> w.viewRootNames.map { w.getRootView(it) } }
    private fun roots(): List<RootForTest> {
        val out = mutableListOf<RootForTest>()
        fun walk(v: View) { if (v is RootForTest) out += v; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        windows().forEach(::walk)
        return out
    }
    fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        roots().forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return all
    }
    fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    fun texts() = nodes().flatMap { it.texts() }
    fun click(text: String) { nodes().first { text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke(); idle() }
    fun screenshot(name: String): File {
        val ws = windows().filter { it.width > 0 && it.height > 0 }; val w = ws.maxOf { it.width }; val h = ws.maxOf { it.height }
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        ws.forEach { it.draw(canvas) }
        return File("target/screenshots/$name.png").apply {
            parentFile!!.mkdirs(); outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
