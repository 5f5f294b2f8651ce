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
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/** Compose test helpers over every window root (activity + dialogs/sheets), via the public semantics API. */
object Ui {
    /** Frames only when the clock advances; otherwise a running animation (e.g. material3 1.4 sheet) spins idle() forever. */
    fun pauseChoreographer() {
        ShadowChoreographer.setPaused(true); ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        freshMainDispatcher()
    }

    /**
     * Compose keeps the main thread's dispatcher, and with it the Choreographer it was made with, in a
     * static lazy value. Robolectric gives each test a new Choreographer and restarts the clock, so in
     * a later test class the old Choreographer skips every frame until the clock passes its last frame
     * time and nothing recomposes. Each test gets a dispatcher on its own Choreographer instead.
     */
    private fun freshMainDispatcher() {
        val type = androidx.compose.ui.platform.AndroidUiDispatcher::class.java
        val lazy = type.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null)
        val dispatcher = type.declaredConstructors.first { it.parameterCount == 2 }.apply { isAccessible = true }
            .newInstance(android.view.Choreographer.getInstance(), android.os.Handler(Looper.getMainLooper()))
            as androidx.compose.ui.platform.AndroidUiDispatcher
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, dispatcher + dispatcher.frameClock)
    }
    /**
     * Sends the test thread's state writes to the recomposer first: Compose's global snapshot observer
     * runs on the dispatcher of the first test that composed in this sandbox, which later test classes
     * no longer run.
     */
    fun idle() = repeat(20) {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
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
    /** Saves what every window shows to target/screenshots/[name].png and prints the texts on screen. */
    fun screenshot(name: String): File {
        println("[$name] on screen: " + texts().joinToString(" | "))
        val ws = windows().filter { it.width > 0 && it.height > 0 }; val w = ws.maxOf { it.width }; val h = ws.maxOf { it.height }
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        ws.forEach { it.draw(canvas) }
        return File("target/screenshots/$name.png").apply {
            parentFile!!.mkdirs(); outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
