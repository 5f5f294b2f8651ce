/*
 * Exercises the helper functions of the helpers package one at a time, each with inputs shaped as
 * its callers pass them. The areas are MAC computation, little-endian and unsigned conversions,
 * editor and key input, and colour and size packing. Further tests cover path and layer drawing,
 * list offsets, extracted text, byte escaping, serializers, TLS handshakes, parcel writing and
 * pointer gestures. The gesture helpers run against the Events scope, which feeds prepared pointer
 * events and simulates withTimeout deadlines from event times. Tests that read pixels turn on
 * Robolectric's native graphics for themselves.
 */
package helpers

import R.b_2 as LayerStandIn
import R.d_2 as LayerImplStandIn
import android.os.Bundle
import android.os.Parcel
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.pointer.*
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.internal.play_billing.s_2
import com.google.crypto.tink.aead.internal.Poly1305
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Random
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.CipherSuite
import okhttp3.TlsVersion
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The public utilities of helpers/ShieldUiHelpersKt.kt, called as their callers call them. */
@RunWith(RobolectricTestRunner::class)
class ShieldUiHelpersTest {
    /**
     * Parses colon-separated hex pairs into bytes.
     */
    private fun hex(s: String) = s.split(':').map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun poly1305MatchesRfc8439AndAnIndependentImplementationAtEveryBlockEdge() {
        // RFC 8439, section 2.5.2
        val key = hex("85:d6:be:78:57:55:6d:33:7f:44:52:fe:42:d5:06:a8:01:03:80:8a:fb:0d:b2:fd:4a:bf:f6:af:41:49:f5:1b")
        val tag = poly1305Mac(key, "Cryptographic Forum Research Group".toByteArray())
        assertArrayEquals(hex("a8:06:1d:c1:30:51:36:c6:c2:2b:8b:af:0c:01:27:a9"), tag)
        // A fixed seed, so every run checks the same keys and data against the library's Poly1305.
        val random = Random(7)
        // Lengths 0 to 70 cover empty input, partial blocks and each edge of the 16-byte blocks up
        // to four full blocks and six bytes more.
        for (length in 0..70) {
            val k = ByteArray(32).also(random::nextBytes)
            if (length % 5 == 0) k.fill(0xff.toByte(), 0, 16) // r at its clamp limits, h near 2^130 - 5
            val data = ByteArray(length).also(random::nextBytes)
            // All-0xff data makes each block as large as it can be.
            if (length % 7 == 0) data.fill(0xff.toByte())
            assertArrayEquals("length $length", Poly1305.computeMac(k, data), poly1305Mac(k, data))
        }
        // A 16-byte key must throw IllegalArgumentException; fail() runs only if it doesn't.
        try { poly1305Mac(ByteArray(16), ByteArray(1)); fail() } catch (e: IllegalArgumentException) {}
    }

    @Test
    fun littleEndian32RoundTripsAndIgnoresHigherBits() {
        val bytes = ByteArray(6)
        // Only the low 32 bits of 0x0102030405 are written, least significant first, from offset
        // 1: 05 04 03 02. The 01 is dropped, and bytes 0 and 5 stay zero.
        writeLongLe32(bytes, 0x0102030405L, 1)
        assertArrayEquals(byteArrayOf(0, 5, 4, 3, 2, 0), bytes)
        assertEquals(0x02030405L, readLongLe32(bytes, 1))
        writeLongLe32(bytes, 0xF00000A1L, 2)
        // A value with its top bit set reads back positive, so the 4 bytes are read as unsigned.
        assertEquals(0xF00000A1L, readLongLe32(bytes, 2))
    }

    @Test
    fun unsignedLongToDoubleReadsValuesAboveLongMax() {
        // -1L as unsigned is 2^64 - 1, which rounds to 2^64 as a double; Long.MIN_VALUE reads as
        // 2^63.
        assertEquals(1.8446744073709552E19, unsignedLongToDouble(-1L), 0.0)
        assertEquals(9.223372036854775808E18, unsignedLongToDouble(Long.MIN_VALUE), 0.0)
        assertEquals(12345.0, unsignedLongToDouble(12345L), 0.0)
    }

    @Test
    fun editorInfoGetsSurroundingTextAndTheStylusFlag() {
        val info = EditorInfo().apply { initialSelStart = 3; initialSelEnd = 5 }
        // Selection 3 to 5 splits the text into "hel", "lo" and " world".
        setInitialSurroundingText(info, "hello world")
        assertEquals("hel", info.getInitialTextBeforeCursor(10, 0).toString())
        assertEquals("lo", info.getInitialSelectedText(0).toString())
        assertEquals(" world", info.getInitialTextAfterCursor(10, 0).toString())

        val compat = EditorInfo()
        // The text and a selection of 1 to 2 go into extras under the EditorInfoCompat keys, which
        // the asserts read back by their full names.
        putSurroundingText(compat, "abc", 1, 2)
        val key = "androidx.core.view.inputmethod.EditorInfoCompat."
        assertEquals("abc", compat.extras.getCharSequence(key + "CONTENT_SURROUNDING_TEXT").toString())
        assertEquals(1 to 2, compat.extras.getInt(key + "CONTENT_SELECTION_HEAD") to compat.extras.getInt(key + "CONTENT_SELECTION_END"))

        setStylusHandwritingEnabled(compat, true)
        assertTrue(compat.extras.getBoolean(key + "STYLUS_HANDWRITING_ENABLED"))
        // The flag is readable both from the extras and from the platform property.
        assertTrue(compat.isStylusHandwritingEnabled)
        setStylusHandwritingEnabled(compat, false)
        assertFalse(compat.isStylusHandwritingEnabled)
    }

    @Test
    fun keyEventsMapToComposeTypesAndKeys() {
        // Android actions map to integers: down 2, up 1, multiple 0.
        assertEquals(2, keyEventType(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))
        assertEquals(1, keyEventType(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)))
        assertEquals(0, keyEventType(KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A)))
        // keyOf returns the Compose key code for the event's Android key.
        assertEquals(Key.A.keyCode, keyOf(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))
    }

    @Test
    fun colourAlphaAndSizeShrink() {
        // A colour is passed as its packed ULong value turned into a Long.
        val red = Color.Red.value.toLong()
        assertEquals(0.5f, Color(multiplyAlpha(0.5f, red).toULong()).alpha, 0.01f)
        assertEquals(red, multiplyAlpha(1f, red))
        // A factor of 1 or NaN leaves the colour as it was.
        assertEquals(red, multiplyAlpha(Float.NaN, red))
        // The size is packed as width bits in the high 32 and height bits in the low 32: 10 x 4
        // shrunk by 5 gives 5 x 0, so the height stops at zero rather than -1.
        val shrunk = shrinkBy(5f, (10f.toRawBits().toLong() shl 32) or 4f.toRawBits().toLong())
        assertEquals(Size(5f, 0f), Size(Float.fromBits((shrunk ushr 32).toInt()), Float.fromBits(shrunk.toInt())))
    }

    @Test
    fun drawPathSegmentsReplaysNodesKeepingTheFillTypeAndReflectingCurves() {
        // The old segment from 50 to 60 is gone from the bounds afterwards while EvenOdd remains,
        // so the path is reset but keeps its fill type.
        val path = AndroidPath().apply { fillType = PathFillType.EvenOdd; moveTo(50f, 50f); lineTo(60f, 60f) }
        drawPathSegments(
            listOf(PathNode.MoveTo(0f, 0f), PathNode.LineTo(10f, 0f), PathNode.RelativeLineTo(0f, 10f),
                PathNode.RelativeHorizontalTo(-10f), PathNode.Close),
            path,
        )
        assertEquals(PathFillType.EvenOdd, path.fillType)
        assertEquals(Rect(0f, 0f, 10f, 10f), path.getBounds())
        // The reflection of the control point (10, 10) about (10, 0) is (10, -10): it widens the bounds.
        drawPathSegments(
            listOf(PathNode.MoveTo(0f, 0f), PathNode.CurveTo(0f, 10f, 10f, 10f, 10f, 0f),
                PathNode.ReflectiveCurveTo(20f, 5f, 20f, 0f)),
            path,
        )
        // The first curve's control points reach y = 10 and the reflected one y = -10, so the
        // bounds span -10 to 10.
        assertEquals(Rect(0f, -10f, 20f, 10f), path.getBounds())
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun drawRenderNodeDrawsASoftwareLayerAtItsPlaceWithItsAlphaAndClip() {
        val bitmap = ImageBitmap(20, 20)
        // The layer's drawing fills a 5 x 5 red square at its origin, with alpha 0.5 set on the
        // implementation.
        val impl = LayerImplStandIn { it.canvas.drawRect(0f, 0f, 5f, 5f, Paint().apply { color = Color.Red }) }.apply { alphaValue = 0.5f }
        // Each packed Long holds one int in its high 32 bits and one in its low: (2, 3) and (10,
        // 10).
        val layer = LayerStandIn(impl).apply { s = (2L shl 32) or 3L; t = (10L shl 32) or 10L; v = true; outline = Outline.Rectangle(Rect(0f, 0f, 4f, 4f)) }
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(bitmap), Size(20f, 20f)) { drawRenderNode(this, layer) }
        val pixels = IntArray(400).also { bitmap.readPixels(it) }
        assertEquals(16, pixels.count { it != 0 }) // 5x5 clipped to 4x4
        // Index y * 20 + x, so 3 * 20 + 2 reads x 2, y 3; 0x80 is 0.5 of 255 rounded up.
        assertEquals(0x80ff0000.toInt(), pixels[3 * 20 + 2]) // moved to (2, 3), half alpha
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Test
    fun findIndexByOffsetAndResolveOffset() {
        // Intervals start at 0, 3 and 5 with sizes 3, 2 and 4, covering offsets 0 to 8.
        val intervals = MutableVector<IntervalList.Interval<Unit>>().apply {
            add(IntervalList.Interval(0, 3, Unit)); add(IntervalList.Interval(3, 2, Unit)); add(IntervalList.Interval(5, 4, Unit))
        }
        // Each offset maps to the interval holding it; 100, past the end, maps to the last one.
        assertEquals(listOf(0, 0, 1, 1, 2, 2), listOf(0, 2, 3, 4, 5, 100).map { findIndexByOffset(it, intervals) })
        assertEquals(0, findIndexByOffset(7, MutableVector<IntervalList.Interval<Unit>>()))
        assertEquals(3, resolveOffset(false, 5, 2, 8))
        assertEquals(5, resolveOffset(true, 5, 2, 8))
        assertEquals(1, resolveOffset(false, 1, 4, 10))
        assertEquals(0, resolveOffset(true, 1, 9, 3))
    }

    @Test
    fun extractedTextReportsTheWholeTextAndAnOrderedSelection() {
        // Selection given backwards, from 4 to 1, is reported in order.
        val multi = ExtractedTextOf(TextFieldValue("ab\ncd", TextRange(4, 1)))
        assertEquals("ab\ncd", multi.text.toString())
        assertEquals(1, multi.selectionStart); assertEquals(4, multi.selectionEnd)
        // A partial start of -1 reports the whole text as changed, ending at its length 5.
        assertEquals(-1 to 5, multi.partialStartOffset to multi.partialEndOffset)
        assertEquals(0, multi.flags)
        // Text without a newline gets FLAG_SINGLE_LINE; the line break above leaves flags at 0.
        assertEquals(android.view.inputmethod.ExtractedText.FLAG_SINGLE_LINE, ExtractedTextOf(TextFieldValue("abc")).flags)
    }

    @Test
    fun escapeBytesUsesNamedEscapesAndOctal() {
        val bytes = byteArrayOf('a'.code.toByte(), '"'.code.toByte(), '\''.code.toByte(), '\\'.code.toByte(), 10, 7, 0, 0xC8.toByte(), '~'.code.toByte())
        // Quotes, backslash, newline and bell use named escapes; 0 and 0xC8 come out as three
        // octal digits (200 is 310 octal); printable '~' stays as it is.
        assertEquals("a\\\"\\'\\\\\\n\\a\\000\\310~", escapeBytes(s_2(bytes)))
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun serializerHelpersRoundTripThroughJson() {
        // The casts give the KSerializer<Any?> shapes the helpers are called with; the JSON shapes
        // are the usual ones.
        val list = listSerializer(Int.serializer()) as KSerializer<List<Any?>>
        assertEquals("[1,2]", Json.encodeToString(list, listOf(1, 2)))
        assertEquals(listOf(1, 2), Json.decodeFromString(list, "[1,2]"))
        val map = mapSerializer(String.serializer(), Int.serializer()) as KSerializer<Map<Any?, Any?>>
        assertEquals(mapOf("a" to 1), Json.decodeFromString(map, Json.encodeToString(map, mapOf("a" to 1))))
        val nullable = String.serializer().nullableSerializer() as KSerializer<Any?>
        assertEquals("null", Json.encodeToString(nullable, null))
        assertEquals("x", Json.decodeFromString(nullable, "\"x\""))
        assertSame(nullable, (nullable as kotlinx.serialization.KSerializer<*>).nullableSerializer())
    }

    /**
     * A dynamic proxy answers four SSLSession getters. getPeerCertificates throws
     * SSLPeerUnverifiedException when peers is false, and every other method returns null.
     */
    private fun session(suite: String, protocol: String, peers: Boolean): SSLSession =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SSLSession::class.java)) { _, m, _ ->
            when (m.name) {
                "getCipherSuite" -> suite
                "getProtocol" -> protocol
                "getPeerCertificates" -> if (peers) emptyArray<java.security.cert.Certificate>() else throw SSLPeerUnverifiedException("no")
                "getLocalCertificates" -> null
                else -> null
            }
        } as SSLSession

    @Test
    fun toHandshakeReadsTheSessionAndRejectsNullSuitesAndProtocols() {
        val handshake = toHandshake(session("TLS_AES_128_GCM_SHA256", "TLSv1.3", peers = false))
        assertEquals(TlsVersion.TLS_1_3, handshake.tlsVersion)
        assertEquals(CipherSuite.TLS_AES_128_GCM_SHA256, handshake.cipherSuite)
        // An unverified peer gives an empty peer list, and null local certificates give an empty
        // list too.
        assertEquals(emptyList<Any>(), handshake.peerCertificates + handshake.localCertificates)
        for ((suite, protocol) in listOf("TLS_NULL_WITH_NULL_NULL" to "TLSv1.2", "SSL_NULL_WITH_NULL_NULL" to "TLSv1.2",
                "TLS_AES_128_GCM_SHA256" to "NONE")) {
            // A null cipher suite under either prefix, or the protocol NONE, must make toHandshake
            // throw IOException.
            try { toHandshake(session(suite, protocol, true)); fail(suite + protocol) } catch (e: IOException) {}
        }
    }

    @Test
    fun safeParcelWritersFrameEachFieldWithItsLength() {
        val parcel = Parcel.obtain()
        // A header int holds the field id in its low 16 bits. 0xffff in the high bits means a
        // separate length int follows; otherwise the high bits are the length itself.
        writeString(parcel, 3, "hi")
        writeString(parcel, 4, null) // absent: nothing written
        // A null parcelable also writes nothing: the next header read is field 6.
        writeParcelable(parcel, 5, null, 0)
        writeTypedArray(parcel, 6, arrayOf(Bundle().apply { putInt("k", 1) }, null), 0)
        writeHeader(parcel, 7, 4)
        parcel.writeInt(42)
        parcel.setDataPosition(0)
        assertEquals(3 or 0xffff0000.toInt(), parcel.readInt())
        val stringEnd = parcel.readInt() + parcel.dataPosition()
        assertEquals("hi", parcel.readString())
        assertEquals(stringEnd, parcel.dataPosition())
        assertEquals(6 or 0xffff0000.toInt(), parcel.readInt())
        val arrayEnd = parcel.readInt() + parcel.dataPosition()
        // The typed array holds a count of 2, then each element as a length-prefixed value; the
        // null element is a single 0.
        assertEquals(2, parcel.readInt())
        val bundleEnd = parcel.readInt() + parcel.dataPosition()
        assertEquals(1, Bundle.CREATOR.createFromParcel(parcel).getInt("k"))
        assertEquals(bundleEnd, parcel.dataPosition())
        assertEquals(0, parcel.readInt())
        assertEquals(arrayEnd, parcel.dataPosition())
        // Size 4 is packed into the header's high 16 bits, so no length int follows and the raw 42
        // is the body.
        assertEquals(7 or (4 shl 16), parcel.readInt())
        assertEquals(42, parcel.readInt())
        parcel.recycle()
    }

    /**
     * The previous position and time equal the current ones, so the change carries no movement.
     */
    private fun change(id: Long, down: Boolean, wasDown: Boolean, type: PointerType = PointerType.Touch, time: Long = 0L, at: Offset = Offset.Zero) =
        PointerInputChange(PointerId(id), time, at, down, time, at, wasDown, false, type)

    private object Config : ViewConfiguration {
        // The values the gesture helpers read here: a 500 ms long-press timeout and an 18 px touch
        // slop.
        override val longPressTimeoutMillis = 500L; override val doubleTapTimeoutMillis = 300L
        override val doubleTapMinTimeMillis = 40L; override val touchSlop = 18f
    }

    /** Hands out the events in turn (a later pass sees the same one); one past a withTimeout deadline times out. */
    private class Events(vararg events: PointerEvent) : AwaitPointerEventScope, Density by Density(1f) {
        override val viewConfiguration = Config
        val queue = ArrayDeque(events.toList())
        private var deadline = Long.MAX_VALUE
        override val size = IntSize(100, 100)
        override var currentEvent = PointerEvent(emptyList())
        fun next() = queue.removeFirst().also { currentEvent = it }
        /**
         * Only the Main pass takes the next event; a Main wait throws once the next event is
         * stamped past an active deadline, as a real timeout would fire first.
         */
        override suspend fun awaitPointerEvent(pass: PointerEventPass) = when {
            pass != PointerEventPass.Main -> currentEvent
            queue.first().changes[0].uptimeMillis > deadline -> throw PointerEventTimeoutCancellationException(deadline)
            else -> next()
        }
        override suspend fun <T> withTimeout(timeMillis: Long, block: suspend AwaitPointerEventScope.() -> T): T {
            // The deadline counts from the current event's time: a block started at time 100 with
            // 500 ms times out on an event stamped after 600; finally clears it again.
            deadline = currentEvent.changes[0].uptimeMillis + timeMillis
            return try { block() } finally { deadline = Long.MAX_VALUE }
        }
    }

    /** Runs a gesture handler on the first event in an empty-context coroutine, as pointer input does. */
    private fun gesture(vararg e: PointerEvent, handler: suspend (Events, PointerEvent) -> Unit) =
        suspend { Events(*e).let { handler(it, it.next()) } }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })

    @Test
    fun pointerHelpersWaitForAllUpAndTellMice() {
        // Pointer 1 lifts while pointer 2 is still down, so the helper must read on to the next
        // event.
        val stillDown = PointerEvent(listOf(change(1, down = false, wasDown = true), change(2, down = true, wasDown = true)))
        val allUp = PointerEvent(listOf(change(2, down = false, wasDown = true)))
        assertSame(allUp, runBlocking { awaitAllPointersUp(Events(stillDown, allUp)) })
        assertTrue(isMouseEvent(PointerEvent(listOf(change(1, true, false, PointerType.Mouse)))))
        assertFalse(isMouseEvent(PointerEvent(listOf(change(1, true, false, PointerType.Mouse), change(2, true, false)))))
    }

    /**
     * One pointer at x: start marks a fresh press (previously up), down = false lifts it, and from
     * gives the previous x for movement.
     */
    private fun ev(time: Long, x: Float, type: PointerType = PointerType.Touch, start: Boolean = false, down: Boolean = true, from: Float = x) =
        PointerEvent(listOf(PointerInputChange(PointerId(1), time, Offset(x, 0f), down, time, Offset(from, 0f), !start, false, type)))

    @Test
    fun touchSelectionStartsWhereTheLongPressIsAndFollowsTheDragButNotOnATap() {
        val log = mutableListOf<Any>()
        // Logs the start point, each drag delta and stop or cancel, in the order they arrive.
        val observer = object : w.m0_2 {
            override fun c(startPoint: Offset) { log += startPoint }
            override fun onDrag(delta: Offset) { log += delta }
            override fun a() { log += "stop" }
            override fun onCancel() { log += "cancel" }
        }
        val touch: suspend (Events, PointerEvent) -> Unit = { s, e -> handleTouchSelection(s, observer, e) }
        // Moved 2 px (within the touch slop), held past the 500 ms timeout, dragged 3 px further and lifted.
        gesture(ev(0, 10f, start = true), ev(100, 12f, from = 10f), ev(600, 15f, from = 12f), ev(700, 15f, down = false), handler = touch)
        // The selection starts at 12, the position when the long press fired, and only the 3 px
        // after it count as drag.
        assertEquals(listOf(Offset(12f, 0f), Offset(3f, 0f), "stop"), log)
        log.clear()
        gesture(ev(0, 10f, start = true), ev(100, 10f, down = false), handler = touch) // lifted before the timeout
        // A tap lifted before the timeout reports nothing, not even cancel.
        assertEquals(emptyList<Any>(), log)
    }

    @Test
    fun mousePressesCountClicksIntoTheAdjustmentAndDragsExtendTheSelection() {
        val calls = mutableListOf<String>()
        var enabled = true
        val state = object : A.b0_2 {
            // Reads the enabled flag that the test turns off before the last press.
            override fun j() = enabled
            override fun l() = TextFieldValue("abc")
            override val d = object : A.b0_2.Layout { override fun d() = Unit }
            override val i = null
            override var l = Offset.Zero
            override var q = 0
            override fun h(show: Boolean) {}
        }
        val manager = object : A.Z_2 {
            override val c = state
            // Logs each selection update as x, start flag and adjustment name.
            override fun y(value: TextFieldValue, position: Offset, isStartOfSelection: Boolean, adjustment: A.s_2) { calls += "${position.x} $isStartOfSelection ${adjustment.name}" }
        }
        val counter = A.l_2(Config)
        val mouse = PointerType.Mouse
        // Each press goes down at t, moves to to at t + 5 and lifts at t + 9; the move only has
        // distance when to differs from x.
        fun press(t: Long, x: Float, to: Float = x) = gesture(ev(t, x, mouse, start = true), ev(t + 5, to, mouse, from = x),
            ev(t + 9, to, mouse, down = false)) { s, e -> handleMouseSelectionPress(s, manager, counter, e) }
        // Three presses on one spot give Character, then Word with a drag to 9 extending it, then
        // Paragraph.
        press(0, 5f); press(100, 5f, to = 9f); press(200, 5f)
        press(300, 6f) // 1 px away: past the mouse slop (18 x 0.125 / 18 px)
        enabled = false
        press(400, 6f) // counted, but selects nothing
        assertEquals(listOf("5.0 true Character", "5.0 true Word", "9.0 false Word", "5.0 true Paragraph", "6.0 true Character"), calls)
        assertEquals(2, counter.c)
    }

    @Test
    fun throwIllegalArgumentThrowsWithTheMessage() {
        assertEquals("bad", assertThrows(IllegalArgumentException::class.java) { throwIllegalArgument("bad") }.message)
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun drawGaugeDrawsADotOfTheRadiusAtTheShiftedScaledPoint() {
        val at = toOffset(3f, 2f, 1f, 1f) // ((2 + 1) * 3, 1 * 3)
        assertEquals(9f to 3f, Float.fromBits((at ushr 32).toInt()) to Float.fromBits(at.toInt()))
        val bitmap = ImageBitmap(20, 20)
        // drawGauge takes the colour, radius 2 and the same 3, 2, 1, 1 as toOffset above, so the
        // dot is centred at (9, 3).
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(bitmap), Size(20f, 20f)) { drawGauge(this, Color.Red.value.toLong(), 2f, 3f, 2f, 1f, 1f) }
        val pixels = IntArray(400).also { bitmap.readPixels(it) }
        assertEquals(Color.Red.toArgb() to 0, pixels[3 * 20 + 9] to pixels[3 * 20 + 12]) // inside, 3 px off centre
    }
}
