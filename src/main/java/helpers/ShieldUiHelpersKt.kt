/*
 * Gathers top-level helpers for an Android Compose app: EditorInfo setup for input methods, Parcel
 * field writers, vector path replay onto a platform Path, pointer handlers for text selection,
 * render-layer drawing, TLS session capture, key-event mapping and a Poly1305 tag. The Composable
 * functions share one shape: they fold argument comparisons into a dirty mask, skip the body when
 * nothing changed, emit their nodes, and register a restart lambda that calls them again with bit
 * 0 of changed set. BrandLogo nests DieMark inside its row. The Parcel writers depend on call
 * order: beginVariableData leaves a placeholder length that finishVariableData patches once the
 * payload is written. poly1305Mac reads and writes its 32-bit words through readLongLe32 and
 * writeLongLe32, and setInitialSurroundingText stores its result through putSurroundingText.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL") // MutableVector.content is internal; pointer scopes are parameters
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)
package helpers

import A.C
import A.Z_2
import A.b0_2
import A.g0_2

import E.T0_2
import E.t0_2

import O.D_2
import O.J_2
import O.v_2

import Q2.u_2


import a3.Y_2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText

import runtime.ComposablesKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import runtime.CompositionScopedCoroutineScopeCanceller
import runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import runtime.Updater
import androidx.compose.runtime.collection.MutableVector
import runtime.ComposableLambdaKt
import androidx.compose.runtime.mutableStateOf
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.material3.SheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineHeightStyle

import f0.h_2

import java.io.IOException
import java.security.cert.Certificate
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

import o0.G_2

import okhttp3.CipherSuite
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf

import r.K_2
import r.L_2
import r.M_2
import r.g_2

import u.i_2
import u.j_2

import w.m0_2

import composables.ScreenLambda
import designsystem.DieMarkDrawer
import designsystem.ThemeColors
import model.AccountStatus
import ui.IndicatorDrawer
import ui.OverviewCardContent
import ui.RingDrawer
import ui.SecondsTicker
import ui.SectionContent
import recovery.ResetSheetContent
import viewmodel.MainViewModel

// member names of the stand-ins in stubs/ (extension members of the real classes)
import O.*
import Q.*
import e3.*
import o0.*

@JvmField
var sharedPathCache: ImageVector? = null

@JvmField
var sharedPaintCache: ImageVector? = null

/** Scales the alpha of a packed color by [alpha] when [alpha] is below one. */
fun multiplyAlpha(alpha: Float, color: Long): Long {
    // A NaN alpha, or an alpha of 1 or more, returns color untouched; otherwise the value v_2.d
    // reads from color is multiplied by alpha and passed with the original color to v_2.b. For
    // example, alpha 0.5 halves that value, while alpha 1.0 skips the call entirely.
    return if (!alpha.isNaN() && !(alpha >= 1.0f)) v_2.b(v_2.d(color) * alpha, color) else color
}

/**
 * Does nothing for a detached node. For an attached one it takes the node's layout coordinates,
 * looks up the nearest ancestor under key i_2.q, falls back to j_2(node) when none is found, and
 * calls c0 on the result with the coordinates and a g0_2 built from rect and those same
 * coordinates.
 */
suspend fun applyWhenEnabled(node: DelegatableNode, rect: Rect) {
    // The cast throws ClassCastException for a node that is not a Modifier.Node, and its
    // isAttached flag gates all the work below.
    val attached: Boolean = (node as Modifier.Node).node.isAttached
    if (attached) {
        val coordinates: LayoutCoordinates = node.requireLayoutCoordinates()
        val responder: u.a_2?
        if (!node.node.isAttached) {
            responder = null
        } else {
            val found = node.findNearestAncestor(i_2.q) as u.a_2?
            responder = found ?: j_2(node)
        }
        // responder is null only on the detached branch above, so in that case the safe call
        // leaves rect unused.
        responder?.c0(coordinates, g0_2(12, rect, coordinates))
    }
}

/**
 * Records the text around the cursor for an input method. From API 30 the platform method stores
 * it; below that level the text, cut to at most 2048 chars, goes into compat extras via
 * putSurroundingText, with the selection rebased onto the excerpt.
 */
fun setInitialSurroundingText(info: EditorInfo, sequence: CharSequence) {
    val sdkInt: Int = Build.VERSION.SDK_INT
    if (sdkInt >= 30) {
        info.setInitialSurroundingText(sequence)
    } else {
        if (sdkInt >= 30) {
            info.setInitialSurroundingText(sequence)
        } else {
            // Selection ends may arrive reversed; selStart and selEnd are the smaller and larger
            // of the two, so a selection from 9 back to 4 is handled as 4..9.
            val initialSelStart = info.initialSelStart
            val initialSelEnd = info.initialSelEnd
            val selStart: Int = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
            val selEnd: Int = if (initialSelStart <= initialSelEnd) initialSelEnd else initialSelStart
            val length: Int = sequence.length
            // A negative start or an end past the text means the selection does not fit this text,
            // so only null text with a 0..0 selection is sent.
            if (selStart >= 0 && selEnd <= length) {
                // The low 12 bits of inputType hold the input class and its variation together, so
                // each value compared below is one class and variation pair.
                val variation: Int = info.inputType and 0xfff
                // Password variations never expose their text.
                if (variation != 129 && variation != 225 && variation != 18) {
                    // A text of 2048 chars or fewer goes out whole, with the original selection
                    // offsets.
                    if (length <= 2048) {
                        putSurroundingText(info, sequence, selStart, selEnd)
                    } else {
                        // Worked example for length 5000 and selection 3000..3010: selLength 10 is
                        // kept, textAfter is 1990, budget 2038, afterLength min(1990, 2038 -
                        // min(3000, 1630)) = 408, beforeLength min(3000, 1630) = 1630 and start
                        // 1370. The excerpt is 1370..3418, exactly 2048 chars, with the selection
                        // at 1630..1640.
                        val selLength = selEnd - selStart
                        // A selection longer than 1024 chars is dropped from the excerpt:
                        // keptSelLength becomes 0, the text before and after it are joined, and
                        // the selection collapses to a cursor at beforeLength.
                        val keptSelLength: Int = if (selLength > 1024) 0 else selLength
                        val textAfter = sequence.length - selEnd
                        val budget = 2048 - keptSelLength
                        // At most 80 percent of the budget is reserved for text before the
                        // selection; text after gets the rest, and whatever the after text cannot
                        // use flows back to the before text on the next line.
                        var afterLength = Math.min(textAfter, budget - Math.min(selStart, (budget * 0.8).toInt()))
                        var beforeLength = Math.min(selStart, budget - afterLength)
                        var start = selStart - beforeLength
                        // If the excerpt would begin on the low half of a surrogate pair, that
                        // char is skipped and beforeLength shrinks by one, so no half pair is
                        // sent.
                        if (Character.isLowSurrogate(sequence[start])) {
                            start++
                            beforeLength--
                        }
                        // Likewise, a high surrogate as the last char after the selection is
                        // dropped, so the pair is not split at the end.
                        if (Character.isHighSurrogate(sequence[selEnd + afterLength - 1])) {
                            afterLength--
                        }
                        // Offsets are now relative to the excerpt: newSelStart is where the kept
                        // selection ends, which becomes the selection end passed below, and
                        // newSelEnd is the excerpt's total length.
                        val newSelStart = beforeLength + keptSelLength
                        val newSelEnd = newSelStart + afterLength
                        putSurroundingText(
                            info,
                            if (keptSelLength != selLength)
                                TextUtils.concat(
                                    sequence.subSequence(start, start + beforeLength),
                                    sequence.subSequence(selEnd, afterLength + selEnd)
                                )
                            else sequence.subSequence(start, newSelEnd + start),
                            beforeLength,
                            newSelStart
                        )
                    }
                } else {
                    putSurroundingText(info, null, 0, 0)
                }
            } else {
                putSurroundingText(info, null, 0, 0)
            }
        }
    }
}

/**
 * Sets the stylus handwriting flag on the EditorInfo itself where the platform supports it, and
 * always mirrors the flag into the compat extras key.
 */
fun setStylusHandwritingEnabled(editorInfo: EditorInfo, enabled: Boolean) {
    val sdkInt: Int = Build.VERSION.SDK_INT
    if (sdkInt < 35) {
        // On API 34 only preview builds qualify: a release build reports codename REL and is
        // skipped, while a preview whose codename sorts at or after VanillaIceCream gets the
        // platform call.
        if (sdkInt >= 34) {
            val codename: String = Build.VERSION.CODENAME
            if ("REL" != codename) {
                val locale: Locale = Locale.ROOT
                // Both sides are upper-cased with Locale.ROOT, so the comparison does not depend
                // on the device locale.
                val upperCodename = codename.uppercase(locale)
                val upperTarget = "VanillaIceCream".uppercase(locale)
                if (upperCodename.compareTo(upperTarget) >= 0) {
                    editorInfo.setStylusHandwritingEnabled(enabled)
                }
            }
        }
    } else {
        editorInfo.setStylusHandwritingEnabled(enabled)
    }
    // Extras may be null on a fresh EditorInfo, so a Bundle is created before anything is written.
    if (editorInfo.extras == null) {
        editorInfo.extras = Bundle()
    }
    // The extras copy is written on every API level, so a reader that checks only this key sees
    // the same value as the platform field.
    editorInfo.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
}

/**
 * Writes the surrounding text and its selection into three compat extras keys. A null charSequence
 * stores null under the text key, while both ints are still written.
 */
fun putSurroundingText(editorInfo: EditorInfo, charSequence: CharSequence?, selectionHead: Int, selectionEnd: Int) {
    if (editorInfo.extras == null) {
        editorInfo.extras = Bundle()
    }
    // The text is copied into a new SpannableStringBuilder, so later edits to the caller's
    // sequence do not change what the extras hold.
    val surroundingText: SpannableStringBuilder? = if (charSequence != null) SpannableStringBuilder(charSequence) else null
    editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText)
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
}

/** Shrinks both dimensions of a packed size by [amount], never below zero. */
fun shrinkBy(amount: Float, size: Long): Long {
    // Worked example: with values 10 and 4 read from size and amount 6, the results are 4 and
    // max(0, -2) = 0 before a.a_2.d combines them. A negative amount grows both values.
    return a.a_2.d(Math.max(0.0f, N.a_2.b(size) - amount), Math.max(0.0f, N.a_2.c(size) - amount))
}

/**
 * Never returns normally; each call ends in an IllegalArgumentException carrying message.
 */
fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

/**
 * Stores the low 32 bits of value at offset..offset+3, least significant byte first; higher bits
 * are shifted out and ignored. For 0x0A0B0C0D the bytes are 0D, 0C, 0B, 0A. The array needs four
 * bytes from offset, or the write throws ArrayIndexOutOfBoundsException.
 */
fun writeLongLe32(arr: ByteArray, value: Long, offset: Int) {
    var remaining: Long = value
    var index = 0
    while (index < 4) {
        arr[offset + index] = (remaining and 0xffL).toByte()
        index++
        remaining = remaining shr 8
    }
}

/** Replays vector path nodes onto [target]. */
fun drawPathSegments(typeList: List<*>, target: J_2) {
    // target must be an O.j_2; its field a is the android.graphics.Path that receives every
    // segment below.
    val path = target as O.j_2
    // The fill type is captured before rewind and handed to path.g as 1 for even-odd or 0
    // otherwise.
    val currentFillType: Path.FillType = path.a.fillType
    val evenOdd: Path.FillType = Path.FillType.EVEN_ODD
    var index = 0
    val fillType: Int = if (currentFillType == evenOdd) 1 else 0
    val androidPath: Path = path.a
    androidPath.rewind()
    path.g(fillType)
    // prevSegment starts as the first node, so a reflective curve at index 0 tests its own
    // isCurve. That test is true, and mirroring the zeroed points gives a first control point of
    // (0, 0). An empty list uses Close and replays nothing.
    var prevSegment: PathNode = if (typeList.isEmpty()) PathNode.Close else typeList[0] as PathNode
    val size = typeList.size
    // segmentStart is where the current subpath began and is restored by Close; currentPoint is
    // the pen position in absolute coordinates; reflectiveControlPoint is the absolute second
    // control point of the last curve, which the next reflective curve mirrors.
    var segmentStartX = 0.0f
    var segmentStartY = 0.0f
    var currentPointX = 0.0f
    var currentPointY = 0.0f
    var reflectiveControlPointX = 0.0f
    var reflectiveControlPointY = 0.0f
    while (index < size) {
        val segment = typeList[index] as PathNode
        // Close moves the pen back to the subpath start and sets the remembered control point to
        // that same spot.
        if (segment is PathNode.Close) {
            androidPath.close()
            currentPointX = segmentStartX
            reflectiveControlPointX = currentPointX
            currentPointY = segmentStartY
            reflectiveControlPointY = currentPointY
        } else if (segment is PathNode.MoveTo) {
            segmentStartX = segment.x
            segmentStartY = segment.y
            androidPath.moveTo(segmentStartX, segmentStartY)
            currentPointX = segmentStartX
            currentPointY = segmentStartY
        } else if (segment is PathNode.RelativeLineTo) {
            val dx = segment.dx
            val dy = segment.dy
            androidPath.rLineTo(dx, dy)
            currentPointX += segment.dx
            currentPointY += dy
        } else if (segment is PathNode.LineTo) {
            // LineTo goes through path.d with absolute coordinates rather than through androidPath
            // directly, and the pen becomes (x, y).
            val x = segment.x
            currentPointY = segment.y
            path.d(x, currentPointY)
            currentPointX = segment.x
        } else if (segment is PathNode.RelativeHorizontalTo) {
            androidPath.rLineTo(segment.dx, 0.0f)
            currentPointX += segment.dx
        } else if (segment is PathNode.RelativeVerticalTo) {
            androidPath.rLineTo(0.0f, segment.dy)
            currentPointY += segment.dy
        } else if (segment is PathNode.VerticalTo) {
            path.d(currentPointX, segment.y)
            currentPointY = segment.y
        } else if (segment is PathNode.RelativeCurveTo) {
            // For a relative curve the remembered control point is the second control point made
            // absolute: a pen at (10, 10) with dx2 = 2 and dy2 = -3 stores (12, 7).
            val dx1 = segment.dx1
            path.a.rCubicTo(dx1, segment.dy1, segment.dx2, segment.dy2, segment.dx3, segment.dy3)
            reflectiveControlPointX = segment.dx2 + currentPointX
            reflectiveControlPointY = segment.dy2 + currentPointY
            currentPointX += segment.dx3
            currentPointY += segment.dy3
        } else if (segment is PathNode.CurveTo) {
            val x1 = segment.x1
            path.a.cubicTo(x1, segment.y1, segment.x2, segment.y2, segment.x3, segment.y3)
            reflectiveControlPointX = segment.x2
            reflectiveControlPointY = segment.y2
            currentPointX = segment.x3
            currentPointY = segment.y3
        } else if (segment is PathNode.RelativeReflectiveCurveTo) {
            val reflectedDx: Float
            val reflectedDy: Float
            // Reflection applies only when the previous segment is a curve. Otherwise the
            // first control point is the current point, a relative (0, 0).
            if (prevSegment.isCurve) {
                // The first control point is relative to the pen, so mirroring the last control
                // point about the pen reduces to pen minus control: pen (10, 10) and control (6,
                // 8) give (4, 2).
                reflectedDx = currentPointX - reflectiveControlPointX
                reflectedDy = currentPointY - reflectiveControlPointY
            } else {
                reflectedDx = 0.0f
                reflectedDy = 0.0f
            }
            // The node's first pair is the second control point and its second pair is the end
            // point, so dx1/dy1 become the new remembered control point and dx2/dy2 move the pen.
            val dx2 = segment.dx1
            path.a.rCubicTo(reflectedDx, reflectedDy, dx2, segment.dy1, segment.dx2, segment.dy2)
            reflectiveControlPointX = segment.dx1 + currentPointX
            reflectiveControlPointY = segment.dy1 + currentPointY
            currentPointX += segment.dx2
            currentPointY += segment.dy2
        } else if (segment is PathNode.ReflectiveCurveTo) {
            // Absolute reflection is 2 * pen - control, held in currentPointX/Y as the first
            // control point: pen (10, 10) and control (6, 8) give (14, 12). Without a preceding
            // curve, the pen itself is the first control point.
            if (prevSegment.isCurve) {
                val factor = 2f
                currentPointX = currentPointX * factor - reflectiveControlPointX
                currentPointY = factor * currentPointY - reflectiveControlPointY
            }
            val x2 = segment.x1
            path.a.cubicTo(currentPointX, currentPointY, x2, segment.y1, segment.x2, segment.y2)
            reflectiveControlPointX = segment.x1
            reflectiveControlPointY = segment.y1
            currentPointX = segment.x2
            currentPointY = segment.y2
        }
        // prevSegment is updated after every node, so isCurve always refers to the node replayed
        // just before.
        index++
        prevSegment = segment
    }
}

/**
 * Reads value as an unsigned 64-bit number. The top 53 bits (value ushr 11) convert to Double
 * exactly and are scaled by 2048, then the low 11 bits are added, so only that final addition
 * rounds. For -1L, meaning 2^64 - 1, the result is about 1.8446744073709552E19 rather than -1.0.
 */
fun unsignedLongToDouble(value: Long): Double {
    return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL).toDouble()
}

/**
 * A null parcelable writes nothing, not even a header, so the field is absent from the parcel.
 * Otherwise the payload sits between a beginVariableData header and the length that
 * finishVariableData patches in.
 */
fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
    if (parcelable == null) {
        return
    }
    val start = beginVariableData(parcel, id)
    parcelable.writeToParcel(parcel, flags)
    finishVariableData(parcel, start)
}

/**
 * Same framing as writeParcelable; a null value likewise leaves the field out entirely.
 */
fun writeString(parcel: Parcel, id: Int, value: String?) {
    if (value == null) {
        return
    }
    val start = beginVariableData(parcel, id)
    parcel.writeString(value)
    finishVariableData(parcel, start)
}

/**
 * Layout inside the framed field: the element count, then for each element either 0 for null, or a
 * length int followed by that many bytes of the element's own writeToParcel output. A null array
 * writes nothing.
 */
fun writeTypedArray(parcel: Parcel, id: Int, parcelables: Array<out Parcelable?>?, flags: Int) {
    if (parcelables == null) {
        return
    }
    val start = beginVariableData(parcel, id)
    val length = parcelables.size
    parcel.writeInt(length)
    for (index in 0 until length) {
        val parcelable = parcelables[index]
        if (parcelable == null) {
            parcel.writeInt(0)
        } else {
            val headerPosition = parcel.dataPosition()
            // Writing 1 reserves the length slot; it is overwritten below once the element's size
            // is known.
            parcel.writeInt(1)
            val startPosition = parcel.dataPosition()
            parcelable.writeToParcel(parcel, flags)
            val endPosition = parcel.dataPosition()
            // Seeks back to the slot, writes end minus start, then returns to the end so the next
            // element follows this payload. An element that writes 12 bytes is preceded by 12.
            parcel.setDataPosition(headerPosition)
            parcel.writeInt(endPosition - startPosition)
            parcel.setDataPosition(endPosition)
        }
    }
    finishVariableData(parcel, start)
}

/** Writes a field header with a placeholder length and returns the position after it. */
fun beginVariableData(parcel: Parcel, id: Int): Int {
    // id fills the low 16 bits. The high 16 bits, where writeHeader puts a size, are all ones
    // here, and the real length goes into the placeholder int that follows. A header starting at
    // position 100 occupies 100..107, and 108 is returned.
    parcel.writeInt(id or 0xffff0000.toInt())
    parcel.writeInt(0)
    return parcel.dataPosition()
}

/**
 * Renders each byte as printable ASCII. Quote, apostrophe, backslash and the control chars 7 to 13
 * get backslash escapes, and every other byte outside 32..126 gets a three-digit octal escape. The
 * builder is presized to input.h(), the loop bound.
 */
fun escapeBytes(input: com.google.android.gms.internal.play_billing.s_2): String {
    val builder = StringBuilder(input.h())
    var index = 0
    while (index < input.h()) {
        val value: Byte = input.f(index)
        when (value.toInt()) {
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            92 -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> {
                // Bytes are signed, so values 128 to 255 arrive negative, fail this range test and
                // take the octal path.
                if (value >= 32 && value <= 126) {
                    builder.append(value.toInt().toChar())
                } else {
                    // Octal escape for non-printable bytes.
                    builder.append('\\')
                    // The masks keep only the bits of the unsigned byte despite sign extension
                    // from toInt: byte 0xFF (-1) yields the digits 3, 7, 7 and the output \377,
                    // and byte 0 yields \000.
                    builder.append((((value.toInt() ushr 6) and 3) + 48).toChar())
                    builder.append((((value.toInt() ushr 3) and 7) + 48).toChar())
                    builder.append(((value.toInt() and 7) + 48).toChar())
                }
            }
        }
        index++
    }
    return builder.toString()
}

/** Back-patches the length of the field started at [start]. */
fun finishVariableData(parcel: Parcel, start: Int) {
    // The length is measured from start, so it excludes the id and length ints. For example, start
    // 108 with the parcel at 140 writes 32 into 104..107 and leaves the position back at 140.
    val dataPosition = parcel.dataPosition()
    parcel.setDataPosition(start - 4)
    parcel.writeInt(dataPosition - start)
    parcel.setDataPosition(dataPosition)
}

fun writeHeader(parcel: Parcel, id: Int, size: Int) {
    // Compact header with size in the high 16 bits and id in the low 16, and no length int after
    // it: id 3 with size 4 is written as 0x00040003.
    parcel.writeInt(id or (size shl 16))
}

/**
 * Lays out a row with a DieMark sized from size next to a column holding a two-colour title and a
 * subtitle; every dimension scales with size. Only size is compared: the caller's bits 1 to 3 are
 * used when already known, otherwise restartComposer.changed marks 4 for different or 2 for same.
 */
fun BrandLogo(size: Float, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-653395350)
    val dirty: Int = if ((changed and 6) == 0) {
        (if (restartComposer.changed(size)) 4 else 2) or changed
    } else {
        changed
    }
    // Skips only when the size slot reports same (2) and bit 0, which the restart lambda sets, is
    // clear; any other combination reruns the body.
    if ((dirty and 3) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-653395350, dirty, -1,
                    "app.garravel.shield.designsystem.BrandLogo (BrandLogo.kt:90)")
        }
        // Worked example for size 20: die 39, title font max(8.4, 10) = 10, subtitle font 20, row
        // spacing 9 and title letter spacing 10 * 0.22 = 2.2. The floor of 10 stops the title font
        // from going below that at small sizes.
        val dieSize = size * 1.95f
        val titleFontSize = m3.l_2.a0(Math.max(0.42f * size, 10.0f), 4294967296L)
        val subtitleFontSize = m3.l_2.a0(1.0f * size, 4294967296L)
        val textStyle: G_2 = G_2.a(restartComposer.consume(T0_2.a) as G_2, 0L, null, null, 0L, 0L, PlatformTextStyle(),
                z0.e_2(LineHeightStyle.Alignment.Center, 17), 15204351)
        val centerVertically: Alignment.Vertical = Alignment.CenterVertically
        val spacing = g_2(0.45f * size)
        val modifierCompanion: Modifier.Companion = Modifier
        val rowPolicy: L_2 = K_2.a(spacing, centerVertically, restartComposer, 48)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
        val localMap: CompositionLocalMap = restartComposer.currentCompositionLocalMap
        val rowModifier: Modifier = restartComposer.materialize(modifierCompanion)
        val nodeFactory: f0.n_2 = f0.i_2.b
        // Without an applier, invalidApplier is called before any node is started.
        if (restartComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        // On first composition a new node is created from nodeFactory; on later passes the node
        // already at this slot is reused, and the setters below update it in place.
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val rowComposer: Composer = Updater.constructor_impl(restartComposer)
        val setMeasurePolicy: h_2 = f0.i_2.e
        Updater.set_impl_2(rowComposer, rowPolicy, setMeasurePolicy)
        val setLocalMap: h_2 = f0.i_2.d
        Updater.set_impl_2(rowComposer, localMap, setLocalMap)
        val setKeyHash: h_2 = f0.i_2.f
        // The composite key hash is reapplied only when the node is new or the remembered hash
        // differs, so an unchanged hash is not written again on each recomposition.
        if (rowComposer.inserting || rowComposer.rememberedValue() != keyHash) {
            kotlinx.coroutines.flow.e_2.m(keyHash, rowComposer, keyHash, setKeyHash)
        }
        val setModifier: h_2 = f0.i_2.c
        Updater.set_impl_2(rowComposer, rowModifier, setModifier)
        // DieMark is emitted as the row's first child, before the column node starts, so it comes
        // before the text in the row.
        DieMark(dieSize, 0L, 0L, 0.0f, restartComposer, 0)
        val columnPolicy: r.s_2 = r.q_2.a(Arrangement.Top, Alignment.Start, restartComposer, 0)
        val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
        val columnLocalMap: CompositionLocalMap = restartComposer.currentCompositionLocalMap
        val columnModifier: Modifier = restartComposer.materialize(modifierCompanion)
        if (restartComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val columnComposer: Composer = Updater.constructor_impl(restartComposer)
        Updater.set_impl_2(columnComposer, columnPolicy, setMeasurePolicy)
        Updater.set_impl_2(columnComposer, columnLocalMap, setLocalMap)
        if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
            kotlinx.coroutines.flow.e_2.m(columnKeyHash, columnComposer, columnKeyHash, setKeyHash)
        }
        Updater.set_impl_2(columnComposer, columnModifier, setModifier)
        // Each piece is appended inside try/finally, so the value returned by d is handed to c
        // even if append throws; each d call is paired with one c call, and the two pieces get
        // different colours.
        val titleBuilder = o0.c_2()
        val titleText: StringBuilder = titleBuilder.b
        val primaryColor = ThemeColors.textPrimary
        val titleWeight: FontWeight = FontWeight.W600
        val firstStyle = titleBuilder.d(o0.y_2(primaryColor, 0L, titleWeight, null, null, null, null, 0L, null, null,
                null, 0L, null, null, 65530))
        val appended: StringBuilder = try {
            titleText.append("GAM")
        } finally {
            titleBuilder.c(firstStyle)
        }
        val accentColor = ThemeColors.accent
        val secondStyle = titleBuilder.d(o0.y_2(accentColor, 0L, titleWeight, null, null, null, null, 0L, null, null,
                null, 0L, null, null, 65530))
        try {
            appended.append("FREE")
        } finally {
            titleBuilder.c(secondStyle)
        }
        T0_2.c(titleBuilder.e(), null, 0L, titleFontSize, null, null, null,
                m3.l_2.a0(A0.m_2.c(titleFontSize) * 0.22f, 4294967296L), null, null, titleFontSize, 0, false, 0, 0,
                null, null, textStyle, restartComposer, 0, 0)
        val shieldColor = ThemeColors.highlight
        val subtitleWeight: FontWeight = FontWeight.W700
        val letterSpacing = m3.l_2.R(-0.3)
        T0_2.b("SHIELD", null, shieldColor, subtitleFontSize, t0.i_2(1), subtitleWeight, null, letterSpacing, null,
                null, subtitleFontSize, 0, false, 0, 0, null, textStyle, restartComposer, 196998, 0, 64322)
        // The first endNode closes the column and the second closes the row, mirroring the two
        // startReusableNode calls in reverse order.
        restartComposer.endNode()
        restartComposer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    // endRestartGroup returns null when the body read nothing that can invalidate it. Otherwise
    // the lambda reruns this function with bit 0 of changed set, which the skip test treats as
    // forced.
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer, _ -> BrandLogo(size, nextComposer, changed or 1) }
    }
}

/**
 * Draws a progress ring in a 180-size box as three draw calls of the same size and radius 83: a
 * plain track, a glow whose modifier is built from radius 12, and the arc itself.
 */
fun CommitmentRing(progress: Float, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-226135844)
    val dirty: Int = if ((changed and 6) == 0) {
        (if (restartComposer.changed(progress)) 4 else 2) or changed
    } else {
        changed
    }
    if ((dirty and 3) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-226135844, dirty, -1,
                    "app.garravel.shield.ui.overview.CommitmentRing (OverviewScreen.kt:219)")
        }
        // progress is clamped first, so -0.2 gives a sweep of 0 and 1.5 a sweep of 360; 0.25 gives
        // a 90 degree sweep.
        val sweepAngle = progress.coerceIn(0.0f, 1.0f) * 360.0f
        restartComposer.startReplaceGroup(-873193533)
        // The gradient brush has no key, so it is built from ThemeColors once, on first
        // composition, and then reused.
        var gradient: Any? = restartComposer.rememberedValue()
        if (gradient === Composer.Empty) {
            val colors = arrayOf(v_2(ThemeColors.highlight), v_2(ThemeColors.highlightEnd))
            val colorList = colors.asList()
            gradient = D_2(colorList, 0L, 9187343241974906880L, 0)
            restartComposer.updateRememberedValue(gradient)
        }
        val brush = gradient as Brush
        restartComposer.endReplaceGroup()
        val modifierCompanion: Modifier.Companion = Modifier
        val ringSize = 180f
        val boxModifier: Modifier = androidx.compose.foundation.layout.b_2.j(modifierCompanion, ringSize)
        val boxPolicy: MeasurePolicy = r.n_2.e(Alignment.TopStart, false)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
        val localMap: CompositionLocalMap = restartComposer.currentCompositionLocalMap
        val materializedModifier: Modifier = restartComposer.materialize(boxModifier)
        val nodeFactory: f0.n_2 = f0.i_2.b
        if (restartComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val boxComposer: Composer = Updater.constructor_impl(restartComposer)
        Updater.set_impl_2(boxComposer, boxPolicy, f0.i_2.e)
        Updater.set_impl_2(boxComposer, localMap, f0.i_2.d)
        val setKeyHash: h_2 = f0.i_2.f
        if (boxComposer.inserting || boxComposer.rememberedValue() != keyHash) {
            kotlinx.coroutines.flow.e_2.m(keyHash, boxComposer, keyHash, setKeyHash)
        }
        Updater.set_impl_2(boxComposer, materializedModifier, f0.i_2.c)
        val ringRadius = 83f
        val trackModifier: Modifier = androidx.compose.foundation.layout.b_2.j(modifierCompanion, ringSize)
        restartComposer.startReplaceGroup(1837090881)
        // The track drawer depends only on the fixed radius, so it is remembered once with no key.
        var trackDrawer: Any? = restartComposer.rememberedValue()
        if (trackDrawer === Composer.Empty) {
            trackDrawer = RingDrawer(ringRadius)
            restartComposer.updateRememberedValue(trackDrawer)
        }
        val drawTrack = trackDrawer as (Any?) -> Any?
        restartComposer.endReplaceGroup()
        // The three layers are emitted in the order track, glow, arc, each through a.a_2.b inside
        // the same box.
        a.a_2.b(trackModifier, drawTrack, restartComposer, 54)
        var glowModifier: Modifier = androidx.compose.foundation.layout.b_2.j(modifierCompanion, ringSize)
        val blurRadius = 12f
        val zero = 0f
        if (blurRadius.compareTo(zero) > 0 && blurRadius.compareTo(zero) > 0) {
            glowModifier = androidx.compose.ui.graphics.a_2.a(glowModifier, L.a_2(blurRadius, blurRadius, 3, false))
        }
        restartComposer.startReplaceGroup(1837117027)
        // The glow and arc drawers are keyed on sweepAngle: any progress change rebuilds both, and
        // an unchanged angle reuses them. They differ only in the last IndicatorDrawer argument, 0
        // or 1.
        val glowChanged = restartComposer.changed(sweepAngle)
        var glowDrawer: Any? = restartComposer.rememberedValue()
        if (glowChanged || glowDrawer === Composer.Empty) {
            glowDrawer = IndicatorDrawer(ringRadius, brush, sweepAngle, 0)
            restartComposer.updateRememberedValue(glowDrawer)
        }
        val drawGlow = glowDrawer as (Any?) -> Any?
        restartComposer.endReplaceGroup()
        a.a_2.b(glowModifier, drawGlow, restartComposer, 0)
        val arcModifier: Modifier = androidx.compose.foundation.layout.b_2.j(modifierCompanion, ringSize)
        restartComposer.startReplaceGroup(1837137701)
        val arcChanged = restartComposer.changed(sweepAngle)
        var arcDrawer: Any? = restartComposer.rememberedValue()
        if (arcChanged || arcDrawer === Composer.Empty) {
            arcDrawer = IndicatorDrawer(ringRadius, brush, sweepAngle, 1)
            restartComposer.updateRememberedValue(arcDrawer)
        }
        val drawArc = arcDrawer as (Any?) -> Any?
        restartComposer.endReplaceGroup()
        a.a_2.b(arcModifier, drawArc, restartComposer, 6)
        restartComposer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer, _ -> CommitmentRing(progress, nextComposer, changed or 1) }
    }
}

/**
 * Draws the die mark at the given size. Only size is compared; the colours and line width are
 * replaced inside the body, so the values the caller passes for them do not reach the drawer.
 */
fun DieMark(size: Float, markColor: Long, backgroundColor: Long, lineWidth: Float, composer: Composer, changed: Int) {
    var dieMarkColor = markColor
    var dieBackgroundColor = backgroundColor
    var dieLineWidth = lineWidth
    val restartComposer = composer.startRestartGroup(-872982329)
    // OR-ing in 0xdb0 sets fixed bits in the slots of markColor, backgroundColor and lineWidth, so
    // those are never compared. It also supplies bits 4, 7 and 10, so the 0x493 test reduces to
    // size reporting same with bit 0 clear.
    val dirty: Int = (if ((changed and 6) == 0) {
        changed or (if (restartComposer.changed(size)) 4 else 2)
    } else {
        changed
    }) or 0xdb0
    if ((dirty and 0x493) == 1170 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // Theme colours replace the arguments on every run of the body, and these replaced values
        // are what the restart lambda later passes back in.
        dieMarkColor = ThemeColors.accent.value.toLong()
        dieBackgroundColor = ThemeColors.accentDark.value.toLong()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-872982329, dirty, -1,
                    "app.garravel.shield.designsystem.DieMark (BrandLogo.kt:39)")
        }
        val markModifier: Modifier = androidx.compose.foundation.layout.b_2.j(Modifier, size)
        restartComposer.startReplaceGroup(-130725001)
        // With 0xdb0 present, the three masked values are at least 0xc00, 0x30 and 0x180, so none
        // can equal 2048, 32 or 256. invalid stays 0, and the drawer is built only on first
        // composition.
        val invalid: Int = (if ((dirty and 0x1c00) == 2048) 1 else 0) or
                (if ((dirty and 0x70) == 32) 1 else 0) or
                (if ((dirty and 0x380) != 256) 0 else 1)
        var drawer: Any? = restartComposer.rememberedValue()
        // The line width is fixed at 2.3, and that value is also what the restart lambda receives.
        dieLineWidth = 2.3f
        if (invalid != 0 || drawer === Composer.Empty) {
            drawer = DieMarkDrawer(2.3f, dieMarkColor, dieBackgroundColor)
            restartComposer.updateRememberedValue(drawer)
        }
        val drawDie = drawer as (Any?) -> Any?
        restartComposer.endReplaceGroup()
        a.a_2.b(markModifier, drawDie, restartComposer, 0)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        val finalMarkColor = dieMarkColor
        val finalBackgroundColor = dieBackgroundColor
        val finalLineWidth = dieLineWidth
        scope.updateScope { nextComposer, _ ->
            DieMark(size, finalMarkColor, finalBackgroundColor, finalLineWidth, nextComposer, changed or 1)
        }
    }
}

/**
 * Passes radius, the constant 120, color and the offset from toOffset to Q.d_2.h0, along with
 * drawScope.
 */
fun drawGauge(drawScope: Q.d_2, color: Long, radius: Float, scale: Float, x: Float, y: Float, dx: Float) {
    Q.d_2.h0(radius, 120, color, toOffset(scale, x, y, dx), drawScope)
}

/** Packs the scaled point ((x + dx) * scale, y * scale) into an offset. */
fun toOffset(scale: Float, x: Float, y: Float, dx: Float): Long {
    // Worked example: scale 2, x 10, dx 5 and y 3 give (10 + 5) * 2 = 30 and 3 * 2 = 6; dx shifts
    // only x, and it does so before scaling.
    return m3.d_2.c((x + dx) * scale, y * scale)
}

/**
 * Builds one row: an 8-size dot, a 12 gap, the title and a status label. The dot and the label use
 * highlight when active and muted otherwise, and the label text comes from one of two string
 * resources chosen by active. title uses change bits 1 to 3 and active uses bits 4 to 6.
 */
fun LayerRow(title: String, active: Boolean, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(1676728453)
    var dirty: Int = if ((changed and 6) == 0) {
        (if (restartComposer.changed(title)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(active)) 32 else 16)
    }
    // Skips when bit 0 is clear and both slots report same, which is bit 1 for title plus bit 4
    // for active, 18 together.
    if ((dirty and 0x13) == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1676728453, dirty, -1,
                    "app.garravel.shield.ui.overview.LayerRow (OverviewScreen.kt:292)")
        }
        val modifierCompanion: Modifier.Companion = Modifier
        val gap = 12f
        val rowModifier: Modifier = androidx.compose.foundation.layout.b_2.f(
                androidx.compose.foundation.layout.b_2.a, 16f, gap)
        val centerVertically: Alignment.Vertical = Alignment.CenterVertically
        val rowPolicy: L_2 = K_2.a(Arrangement.Start, centerVertically, restartComposer, 48)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
        val localMap: CompositionLocalMap = restartComposer.currentCompositionLocalMap
        val materializedModifier: Modifier = restartComposer.materialize(rowModifier)
        val nodeFactory: f0.n_2 = f0.i_2.b
        if (restartComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val rowComposer: Composer = Updater.constructor_impl(restartComposer)
        Updater.set_impl_2(rowComposer, rowPolicy, f0.i_2.e)
        Updater.set_impl_2(rowComposer, localMap, f0.i_2.d)
        val setKeyHash: h_2 = f0.i_2.f
        if (rowComposer.inserting || rowComposer.rememberedValue() != keyHash) {
            kotlinx.coroutines.flow.e_2.m(keyHash, rowComposer, keyHash, setKeyHash)
        }
        Updater.set_impl_2(rowComposer, materializedModifier, f0.i_2.c)
        r.n_2.a(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.b_2.j(modifierCompanion, 8f),
                if (active) ThemeColors.highlight else ThemeColors.muted, v.e_2.a), restartComposer, 0)
        r.c_2.a(androidx.compose.foundation.layout.b_2.j(modifierCompanion, gap), restartComposer, 6)
        val titleColor = ThemeColors.textPrimary
        // (dirty and 0xe) forwards title's change bits from this function's dirty mask to T0_2.b.
        T0_2.b(title, M_2.a(), titleColor, 0L, null, FontWeight.W500, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                restartComposer, (dirty and 0xe) or 0x30000, 0, 131032)
        val statusLabel = u_2.K(restartComposer, if (active) 2131361835 else 2131361834)
        val statusColor = if (active) ThemeColors.highlight else ThemeColors.muted
        val statusWeight: FontWeight = FontWeight.W600
        T0_2.b(statusLabel, null, statusColor, m3.l_2.S(13), null, statusWeight, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, restartComposer, 199680, 0, 131026)
        restartComposer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer, _ -> LayerRow(title, active, nextComposer, changed or 1) }
    }
}

/**
 * Wraps elementSerializer in a3.c_2 with the constant 0; mapSerializer below does the same for a
 * key and value pair in a3.F_2 with 1.
 */
fun listSerializer(elementSerializer: KSerializer<*>): a3.c_2 {
    return a3.c_2(elementSerializer, 0)
}

fun mapSerializer(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>): a3.F_2 {
    return a3.F_2(keySerializer, valueSerializer, 1)
}

/**
 * Builds a scrolling column padded 20 horizontally. It holds a 124 top spacer, a block showing
 * OverviewCardContent, a section heading, a block built from ScreenLambda(activeState, 3), and a
 * block with SectionContent that appears only while activeState is false. A 110 spacer ends the
 * column. Only the identity of vm enters the dirty mask.
 */
fun OverviewScreen(vm: MainViewModel, onStopVpn: () -> Any?, onRequestVpnConsent: () -> Any?, composer: Composer,
        changed: Int) {
    val restartComposer = composer.startRestartGroup(1408155507)
    val dirty: Int = if ((changed and 6) == 0) {
        changed or (if (restartComposer.changedInstance(vm)) 4 else 2)
    } else {
        changed
    }
    if ((dirty and 3) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1408155507, dirty, -1,
                    "app.garravel.shield.ui.overview.OverviewScreen (OverviewScreen.kt:53)")
        }
        val context = restartComposer.consume(LocalContext)
        val statusState = L2.a_2.G(vm.status, restartComposer)
        val activeState = L2.a_2.G(vm.vpnRunning, restartComposer)
        val status = statusState.value as AccountStatus?
        restartComposer.startReplaceGroup(-193792059)
        // The remaining share is remembered with status as its key, so it is recomputed when
        // status changes, not as time passes.
        val statusChanged = restartComposer.changed(status)
        var progressValue: Any? = restartComposer.rememberedValue()
        if (statusChanged || progressValue === Composer.Empty) {
            val currentStatus = statusState.value as AccountStatus?
            val progress: Float
            // No status gives 0; a status without endsAt gives 1.
            if (currentStatus == null) {
                progress = 0.0f
            } else {
                val endsAt: Long? = currentStatus.endsAt
                if (endsAt != null) {
                    val end: Long = endsAt
                    // Worked example in seconds: startedAt 1000, endsAt 4600 and now 2800 give a
                    // total of 3600 with 1800 left, so 0.5. coerceAtLeast(1) keeps the division
                    // defined when endsAt is not after startedAt, and an end already past clamps
                    // to 0.
                    val total = (end - currentStatus.startedAt).coerceAtLeast(1L)
                    // Share of the commitment period that is still left.
                    progress = ((end - System.currentTimeMillis() / 1000).coerceAtLeast(0L).toFloat() / total)
                            .coerceIn(0.0f, 1.0f)
                } else {
                    progress = 1.0f
                }
            }
            progressValue = progress
            restartComposer.updateRememberedValue(progressValue)
        }
        val remainingProgress = (progressValue as Number).toFloat()
        restartComposer.endReplaceGroup()
        val modifierCompanion: Modifier.Companion = Modifier
        val scrollState: ScrollState = m3.l_2.c0(restartComposer)
        val scrollModifier: Modifier = m3.l_2.l0(androidx.compose.foundation.layout.b_2.b, scrollState)
        val horizontalPadding = 20f
        val paddedModifier: Modifier = androidx.compose.foundation.layout.b_2.g(scrollModifier, horizontalPadding, 0.0f, 2)
        val columnPolicy: r.s_2 = r.q_2.a(Arrangement.Top, Alignment.Start, restartComposer, 0)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
        val localMap: CompositionLocalMap = restartComposer.currentCompositionLocalMap
        val materializedModifier: Modifier = restartComposer.materialize(paddedModifier)
        val nodeFactory: f0.n_2 = f0.i_2.b
        if (restartComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val columnComposer: Composer = Updater.constructor_impl(restartComposer)
        Updater.set_impl_2(columnComposer, columnPolicy, f0.i_2.e)
        Updater.set_impl_2(columnComposer, localMap, f0.i_2.d)
        val setKeyHash: h_2 = f0.i_2.f
        if (columnComposer.inserting || columnComposer.rememberedValue() != keyHash) {
            kotlinx.coroutines.flow.e_2.m(keyHash, columnComposer, keyHash, setKeyHash)
        }
        Updater.set_impl_2(columnComposer, materializedModifier, f0.i_2.c)
        // Vertical gaps come from spacer nodes; the 124 at the top and the 110 at the bottom leave
        // space around the content.
        r.c_2.a(androidx.compose.foundation.layout.b_2.b(modifierCompanion, 124f), restartComposer, 6)
        a.a_2.c(null, null,
                ComposableLambdaKt.rememberComposableLambda(-393185346, true,
                        @Composable { OverviewCardContent(remainingProgress, statusState) }, restartComposer, 54),
                restartComposer, 384, 3)
        r.c_2.a(androidx.compose.foundation.layout.b_2.b(modifierCompanion, horizontalPadding), restartComposer, 6)
        a.a_2.i(u_2.K(restartComposer, 2131361976), null, restartComposer, 0)
        r.c_2.a(androidx.compose.foundation.layout.b_2.b(modifierCompanion, 8f), restartComposer, 6)
        val noPadding = 0f
        a.a_2.c(null, r.G_2(noPadding, noPadding, noPadding, noPadding),
                ComposableLambdaKt.rememberComposableLambda(745997351, true, ScreenLambda(activeState, 3),
                        restartComposer, 54),
                restartComposer, 432, 1)
        // The replace group gives the conditional block its own slot range, so toggling
        // activeState adds or removes only these nodes without shifting the slots that follow.
        restartComposer.startReplaceGroup(-650131905)
        if (!(activeState.value as Boolean)) {
            r.c_2.a(androidx.compose.foundation.layout.b_2.b(modifierCompanion, 16f), restartComposer, 6)
            a.a_2.c(null, null,
                    ComposableLambdaKt.rememberComposableLambda(1871271811, true, @Composable { SectionContent(context, 0) },
                            restartComposer, 54),
                    restartComposer, 384, 3)
        }
        restartComposer.endReplaceGroup()
        r.c_2.a(androidx.compose.foundation.layout.b_2.b(modifierCompanion, 110f), restartComposer, 6)
        restartComposer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer, _ ->
            OverviewScreen(vm, onStopVpn, onRequestVpnConsent, nextComposer, changed or 1)
        }
    }
}

/**
 * Shows a sheet for entering a code. A coroutine scope and three states (the code text, a busy
 * flag and an error value) are kept across recompositions and handed, with both callbacks and the
 * context, to ResetSheetContent.
 */
@Suppress("UNCHECKED_CAST")
fun ResetSheet(onDismiss: () -> Any?, onRedeemed: () -> Any?, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(1388954244)
    val dismissDirty: Int = if ((changed and 6) == 0) {
        (if (restartComposer.changedInstance(onDismiss)) 4 else 2) or changed
    } else {
        changed
    }
    // onDismiss fills change bits 1 to 3 and onRedeemed fills bits 4 to 6. Each is compared by
    // instance, so a new lambda object counts as changed even if it behaves the same.
    val dirty: Int = if ((changed and 0x30) == 0) {
        dismissDirty or (if (restartComposer.changedInstance(onRedeemed)) 32 else 16)
    } else {
        dismissDirty
    }
    if ((dirty and 0x13) == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1388954244, dirty, -1,
                    "app.garravel.shield.recovery.ResetSheet (ResetSheet.kt:56)")
        }
        val sheetState: SheetState = t0_2.f(true, restartComposer, 6, 2)
        var scopeHolder: Any? = restartComposer.rememberedValue()
        if (scopeHolder === Composer.Empty) {
            // The scope is created once and remembered inside a
            // CompositionScopedCoroutineScopeCanceller, which cancels it when this call leaves
            // composition, together with any work launched in it.
            val compositionScope: CoroutineScope =
                    EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, restartComposer)
            val canceller = CompositionScopedCoroutineScopeCanceller(compositionScope)
            restartComposer.updateRememberedValue(canceller)
            scopeHolder = canceller
        }
        val coroutineScope: CoroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
        val context = restartComposer.consume(LocalContext)
        restartComposer.startReplaceGroup(1460626623)
        // Each state sits in its own replace group and is created only on first composition: the
        // code starts empty, busy starts false and the error starts null. The values survive
        // recomposition and are dropped when the sheet leaves composition.
        var codeHolder: Any? = restartComposer.rememberedValue()
        if (codeHolder === Composer.Empty) {
            codeHolder = mutableStateOf("")
            restartComposer.updateRememberedValue(codeHolder)
        }
        val codeState = codeHolder as MutableState<String>
        restartComposer.endReplaceGroup()
        restartComposer.startReplaceGroup(1460628354)
        var busyHolder: Any? = restartComposer.rememberedValue()
        if (busyHolder === Composer.Empty) {
            busyHolder = mutableStateOf(false)
            restartComposer.updateRememberedValue(busyHolder)
        }
        val busyState = busyHolder as MutableState<Boolean>
        restartComposer.endReplaceGroup()
        restartComposer.startReplaceGroup(1460630026)
        var errorHolder: Any? = restartComposer.rememberedValue()
        if (errorHolder === Composer.Empty) {
            errorHolder = mutableStateOf<Any?>(null)
            restartComposer.updateRememberedValue(errorHolder)
        }
        val errorState = errorHolder as MutableState<Any?>
        restartComposer.endReplaceGroup()
        // (dirty and 0xe) forwards onDismiss's change bits, since onDismiss is also the first
        // argument of t0_2.a.
        t0_2.a(onDismiss, null, sheetState, 0.0f, null, ThemeColors.surface, 0L, 0.0f, 0L, null, null, null,
                ComposableLambdaKt.rememberComposableLambda(506250695, true,
                        ResetSheetContent(coroutineScope, onRedeemed, onDismiss, context, codeState, errorState,
                                busyState), restartComposer, 54),
                restartComposer, (dirty and 0xe) or 0x30000, 384)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer, _ -> ResetSheet(onDismiss, onRedeemed, nextComposer, changed or 1) }
    }
}

/**
 * Shows the time left inside the ring as large primary text with a label below it, and for a day
 * or more a monospaced secondary line. A ticker launched once writes to the remembered clock
 * state, and each new value recomputes the text.
 */
@Suppress("UNCHECKED_CAST")
fun RingCenter(status: AccountStatus?, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-934477912)
    val dirty: Int = if ((changed and 6) == 0) {
        (if (restartComposer.changed(status)) 4 else 2) or changed
    } else {
        changed
    }
    if ((dirty and 3) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-934477912, dirty, -1,
                    "app.garravel.shield.ui.overview.RingCenter (OverviewScreen.kt:150)")
        }
        restartComposer.startReplaceGroup(-1362345753)
        var nowHolder: Any? = restartComposer.rememberedValue()
        if (nowHolder === Composer.Empty) {
            // The clock holds epoch seconds and is seeded once, at first composition.
            nowHolder = mutableStateOf(System.currentTimeMillis() / 1000)
            restartComposer.updateRememberedValue(nowHolder)
        }
        val nowState = nowHolder as MutableState<Long>
        restartComposer.endReplaceGroup()
        val effectKey = Unit
        restartComposer.startReplaceGroup(-1362342860)
        var tickerHolder: Any? = restartComposer.rememberedValue()
        // The effect body is remembered once and launched with key Unit, so it starts when
        // RingCenter enters composition and is cancelled only when RingCenter leaves, not on
        // recomposition.
        if (tickerHolder === Composer.Empty) {
            val tick: suspend CoroutineScope.() -> Unit = { SecondsTicker(nowState as MutableState<Long?>).tick() }
            tickerHolder = tick
            restartComposer.updateRememberedValue(tickerHolder)
        }
        // At runtime a suspend lambda with a receiver is a two-argument function taking the
        // receiver and a continuation, which is why this cast succeeds.
        val ticker = tickerHolder as (Any?, Any?) -> Any?
        restartComposer.endReplaceGroup()
        EffectsKt.LaunchedEffect(effectKey, ticker, restartComposer, 6)
        val endsAt: Long? = status?.endsAt
        // This value turns negative once endsAt has passed; the branch below shows that as 0:00.
        val remaining: Long? = if (endsAt != null) {
            endsAt - (nowState.value as Number).toLong()
        } else {
            null
        }
        var labelRes = 2131361818
        val primaryText: String
        val secondaryText: String?
        if (status == null) {
            // No status shows an em dash, and a status without endsAt shows an infinity sign. Each
            // has its own label and no secondary line.
            primaryText = "\u2014"
            secondaryText = null
        } else if (endsAt == null) {
            primaryText = "\u221e"
            labelRes = 2131361837
            secondaryText = null
        } else {
            val remainingSeconds: Long = remaining!!
            labelRes = 2131361838
            if (remainingSeconds <= 0L) {
                primaryText = "0:00"
                secondaryText = null
            } else if (remainingSeconds >= 86400L) {
                // Whole days above, the rest of the day below.
                val daySeconds = 86400L
                // Worked example: 90061 seconds gives primary text 1 and a remainder of 3661
                // seconds, shown as 1:01:01. The label goes back to the starting resource.
                primaryText = (remainingSeconds / daySeconds).toString()
                val restOfDay = (remainingSeconds % daySeconds).toInt()
                secondaryText = String.format("%d:%02d:%02d", restOfDay / 3600, restOfDay % 3600 / 60, restOfDay % 60)
                labelRes = 2131361818
            } else {
                // Under a day, 3725 seconds shows 1:02:05, while 125 seconds has no hours and
                // shows 2:05.
                val seconds = remainingSeconds.toInt()
                val hours = seconds / 3600
                val minutes = seconds % 3600 / 60
                val secs = seconds % 60
                primaryText = if (hours > 0) {
                    String.format("%d:%02d:%02d", hours, minutes, secs)
                } else {
                    String.format("%d:%02d", minutes, secs)
                }
                secondaryText = null
            }
        }
        // The font size shrinks with text length: 2:05 (4 chars) uses 36, 12:05 uses 30, and
        // 1:02:05 uses 24.
        val fontSize = if (primaryText.length <= 4) {
            m3.l_2.S(36)
        } else if (primaryText.length == 5) {
            m3.l_2.S(30)
        } else {
            m3.l_2.S(24)
        }
        val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
        val modifierCompanion: Modifier.Companion = Modifier
        val columnPolicy: r.s_2 = r.q_2.a(Arrangement.Top, centerHorizontally, restartComposer, 48)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
        val localMap: CompositionLocalMap = restartComposer.currentCompositionLocalMap
        val materializedModifier: Modifier = restartComposer.materialize(modifierCompanion)
        val nodeFactory: f0.n_2 = f0.i_2.b
        if (restartComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val columnComposer: Composer = Updater.constructor_impl(restartComposer)
        Updater.set_impl_2(columnComposer, columnPolicy, f0.i_2.e)
        Updater.set_impl_2(columnComposer, localMap, f0.i_2.d)
        val setKeyHash: h_2 = f0.i_2.f
        if (columnComposer.inserting || columnComposer.rememberedValue() != keyHash) {
            kotlinx.coroutines.flow.e_2.m(keyHash, columnComposer, keyHash, setKeyHash)
        }
        Updater.set_impl_2(columnComposer, materializedModifier, f0.i_2.c)
        T0_2.b(primaryText, null, ThemeColors.textPrimary, fontSize, null, FontWeight.W800, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, restartComposer, 196608, 0, 131026)
        T0_2.b(u_2.K(restartComposer, labelRes), null, ThemeColors.textSecondary, m3.l_2.S(12), null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 3072, 0, 131058)
        restartComposer.startReplaceGroup(67093854)
        // Only the day branch sets secondaryText, and the replace group keeps the optional text
        // from shifting later slots.
        if (secondaryText != null) {
            val secondaryColor = ThemeColors.accent
            val secondarySize = m3.l_2.S(13)
            val secondaryFamily = FontFamily.Monospace
            T0_2.b(secondaryText, androidx.compose.foundation.layout.b_2.h(modifierCompanion, 2f, 0.0f, 13),
                    secondaryColor, secondarySize, null, null, secondaryFamily, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, restartComposer, 3120, 0, 130992)
        }
        restartComposer.endReplaceGroup()
        restartComposer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer, _ -> RingCenter(status, nextComposer, changed or 1) }
    }
}

/** Awaits main-pass pointer events until every change in one event passes the up check. */
suspend fun awaitAllPointersUp(pointerScope: AwaitPointerEventScope): PointerEvent {
    // The first awaited event is checked too, so an event in which every change went up ends the
    // wait at once. A single change that has not gone up makes the loop await the next main-pass
    // event and restart the scan. An event with no changes returns immediately.
    var event = pointerScope.awaitPointerEvent(PointerEventPass.Main)
    outer@ while (true) {
        val changes = event.changes
        val size = changes.size
        var index = 0
        while (index < size) {
            if (!changes[index].changedToUpIgnoreConsumed()) {
                event = pointerScope.awaitPointerEvent(PointerEventPass.Main)
                continue@outer
            }
            index++
        }
        return event
    }
}

/** Binary search over entries sorted by their start offset. */
fun findIndexByOffset(offset: Int, vector: MutableVector<*>): Int {
    // Finds the last entry whose startIndex is at most offset. With starts 0, 5, 9: offset 7 tests
    // mid 1 (5), moves low to 2, sees 9 > 7 and settles on 1; offset 9 moves low to 2, where the
    // loop ends, giving 2. An empty vector returns 0.
    var high = vector.size - 1
    var low = 0
    while (low < high) {
        val mid = (high - low) / 2 + low
        // vector.content is the backing array and may be longer than size, but every index read
        // stays below size because high starts at size - 1 and low never passes high before a
        // read.
        val midStart = (vector.content[mid] as IntervalList.Interval<*>).startIndex
        if (midStart != offset) {
            if (midStart >= offset) {
                high = mid - 1
                continue
            }
            low = mid + 1
            // After stepping past mid, the next entry's start decides: if offset still reaches it
            // the search goes on to the right, otherwise mid is the answer.
            if (offset >= (vector.content[low] as IntervalList.Interval<*>).startIndex) {
                continue
            }
        }
        low = mid
        break
    }
    return low
}

/**
 * Counts consecutive mouse presses and maps the count to a selection adjustment. If the text state
 * allows it, a selection starts at the press, and the drag is then followed until release.
 */
suspend fun handleMouseSelectionPress(pointerScope: AwaitPointerEventScope, manager: Z_2, clickCounter: A.l_2,
        event: PointerEvent) {
    val previousDown = clickCounter.e as PointerInputChange?
    val down = event.changes[0]
    // A press counts as a repeat when it lands within the double-tap timeout of the previous down
    // and closer than the slop; otherwise the count restarts at 1. With timeout 300 and slop 8, a
    // second press 150 ms later and 3 px away raises the count from 1 to 2.
    if (previousDown != null) {
        val elapsed = down.uptimeMillis - previousDown.uptimeMillis
        val viewConfiguration = clickCounter.d as ViewConfiguration
        if (elapsed < viewConfiguration.doubleTapTimeoutMillis) {
            // Mouse input multiplies the touch slop by p.D_2.a; touch input uses the slop as is.
            val slop = if (previousDown.type == PointerType.Mouse) viewConfiguration.touchSlop * p.D_2.a
                    else viewConfiguration.touchSlop
            if ((previousDown.position - down.position).getDistance() < slop) {
                clickCounter.c++
            } else {
                clickCounter.c = 1
            }
        } else {
            clickCounter.c = 1
        }
    } else {
        clickCounter.c = 1
    }
    // The current down is stored before any early return, so the next press is compared against it
    // even when no selection starts.
    clickCounter.e = down
    val firstDown = event.changes[0]
    val clicks = clickCounter.c
    // One click picks A.t_2.d, two clicks pick A.t_2.e, and three or more pick A.t_2.f.
    val adjustment: A.s_2 = if (clicks != 1) {
        if (clicks != 2) A.t_2.f else A.t_2.e
    } else {
        A.t_2.d
    }
    val downPosition = firstDown.position
    val state = manager.c as b0_2
    val started: Int
    // A selection starts only when state.j() is true, the text is non-empty and state.d?.d() is
    // non-null; otherwise the press returns with only the click count updated.
    if (state.j() && state.l().text.length != 0 && state.d?.d() != null) {
        val haptics: HapticFeedback? = state.i
        haptics?.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        // The press position goes into state.l and q is reset to -1 before manager.y runs with
        // that position and the chosen adjustment.
        state.l = downPosition
        state.q = -1
        state.h(true)
        manager.y(state.l(), state.l, true, adjustment)
        started = 1
    } else {
        started = 0
    }
    if (started == 0) {
        return
    }
    val dragObserver = A.y_2(0, manager, adjustment)
    // After a completed drag, every change in the current event that changed to up is consumed.
    if (p.D_2.c(pointerScope, firstDown.id, dragObserver)) {
        val changes = pointerScope.currentEvent.changes
        val size = changes.size
        for (index in 0 until size) {
            val change = changes[index]
            if (change.changedToUp()) {
                change.consume()
            }
        }
    }
}

/**
 * Builds a snapshot of the whole field for an input method: the full text, no partial range, and
 * the selection in ascending order, so a reversed selection 5..2 is reported as 2..5.
 */
fun ExtractedTextOf(textFieldValue: TextFieldValue): ExtractedText {
    val extractedText = ExtractedText()
    val text: String = textFieldValue.text
    extractedText.text = text
    extractedText.startOffset = 0
    extractedText.partialEndOffset = text.length
    extractedText.partialStartOffset = -1
    val selection: TextRange = textFieldValue.selection
    extractedText.selectionStart = selection.min
    extractedText.selectionEnd = selection.max
    // The flags are ExtractedText.FLAG_SINGLE_LINE when the text has no '\n'.
    extractedText.flags = if (!textFieldValue.text.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
    return extractedText
}

/**
 * Waits for a long press through p.D_2.b and returns if none comes or if the long-press point lies
 * at least the slop away from the down. Otherwise it notifies dragObserver.c at that point and
 * tracks the drag: a completed drag calls a(), and one that does not complete calls onCancel.
 */
suspend fun handleTouchSelection(pointerScope: AwaitPointerEventScope, dragObserver: m0_2, event: PointerEvent) {
    try {
        val down = event.changes.first()
        val longPress = p.D_2.b(pointerScope, down.id) ?: return
        val position = longPress.position
        val viewConfiguration: ViewConfiguration = pointerScope.viewConfiguration
        val slop = if (down.type == PointerType.Mouse) viewConfiguration.touchSlop * p.D_2.a
                else viewConfiguration.touchSlop
        // With slop 8, a long press detected 10 px from the down ends here without any
        // dragObserver call, while one 5 px away goes on.
        if (!((down.position - position).getDistance() < slop)) {
            return
        }
        dragObserver.c(position)
        val completed = p.D_2.c(pointerScope, longPress.id, C(dragObserver, 0))
        if (completed) {
            val changes = pointerScope.currentEvent.changes
            val size = changes.size
            for (index in 0 until size) {
                val change = changes[index]
                if (change.changedToUp()) {
                    change.consume()
                }
            }
            dragObserver.a()
        } else {
            dragObserver.onCancel()
        }
    } catch (e: CancellationException) {
        // Cancellation also reaches onCancel and is then rethrown, so the coroutine still ends as
        // cancelled.
        dragObserver.onCancel()
        throw e
    }
}

/**
 * Picks an offset from position relative to the range start..end; reversed swaps which test runs
 * first. Not reversed, with start 2 and end 10: position 5 passes start <= position and gives 3,
 * while position 1 fails it but is below the length 8 and gives 1. Reversed, same range: position
 * 5 is below 8 and is returned unchanged, and position 9 gives 9 - 2 = 7.
 */
fun resolveOffset(reversed: Boolean, position: Int, start: Int, end: Int): Int {
    var result = 0
    if (start < end) {
        if (if (!reversed) start <= position else end - start > position) {
            if (reversed) {
                return position
            }
            return position - start
        }
        if (if (reversed) start <= position else end - start > position) {
            if (!reversed) {
                return position
            }
            return position - start
        }
        // When neither test holds, the non-reversed case yields 0, and the reversed case falls
        // through to end - start, the range length.
        if (!reversed) {
            return result
        }
    } else if (reversed) {
        return result
    }
    // Reached for a reversed non-empty range that matched neither test, and for any empty or
    // inverted range that is not reversed, where end - start is zero or negative.
    result = end - start
    return result
}

/** Computes the Poly1305 tag of [data] under the 32-byte one-time [key]. */
fun poly1305Mac(key: ByteArray, data: ByteArray): ByteArray {
    // The first 16 key bytes form the multiplier r and the last 16 the value s added at the end;
    // any other key length is rejected before anything is read.
    if (key.size != 32) {
        throw IllegalArgumentException("The key length in bytes must be 32.")
    }
    // r is split into five 26-bit limbs at bit offsets 0, 26, 52, 78 and 104, read from bytes 0,
    // 3, 6, 9 and 12 and shifted by 0, 2, 4, 6 and 8 to line up; each mask also applies the
    // clamping Poly1305 requires on r.
    val r0 = readLongLe32(key, 0) and 0x3ffffffL
    val r1 = (readLongLe32(key, 3) shr 2) and 0x3ffff03L
    val r2 = (readLongLe32(key, 6) shr 4) and 0x3ffc0ffL
    val r3 = (readLongLe32(key, 9) shr 6) and 0x3f03fffL
    val r4 = (readLongLe32(key, 12) shr 8) and 0xfffffL
    // Because 2^130 is congruent to 5 modulo the prime 2^130 - 5, a product term that lands past
    // the top limb wraps to the bottom multiplied by 5; s1 to s4 are r1 to r4 times 5, precomputed
    // for those terms.
    val s1 = r1 * 5L
    val s2 = r2 * 5L
    val s3 = r3 * 5L
    val s4 = r4 * 5L
    // The 17 bytes hold up to 16 message bytes plus room for the appended 1 byte that marks the
    // block's length.
    val block = ByteArray(17)
    var h1 = 0L
    var offset = 0
    var h2 = 0L
    var h3 = 0L
    var h4 = 0L
    var h0 = 0L
    while (offset < data.size) {
        var blockLength = Math.min(16, data.size - offset)
        System.arraycopy(data, offset, block, 0, blockLength)
        // The 1 byte goes right after the data. A full block puts it at index 16, adding 2^128. A
        // 5-byte final block has bytes 0..4, a 1 at 5 and zeros from 6 to 16, which also clears
        // leftovers from the previous block.
        block[blockLength] = 1
        if (blockLength != 16) {
            blockLength++
            Arrays.fill(block, blockLength, 17, 0.toByte())
        }
        // Adds the block to the accumulator h as five 26-bit limbs; the limb at bit 104 also takes
        // byte 16 shifted by 24, since 128 - 104 = 24.
        val x0 = h0 + (readLongLe32(block, 0) and 0x3ffffffL)
        val x1 = h1 + ((readLongLe32(block, 3) shr 2) and 0x3ffffffL)
        val x2 = h2 + ((readLongLe32(block, 6) shr 4) and 0x3ffffffL)
        val x3 = h3 + ((readLongLe32(block, 9) shr 6) and 0x3ffffffL)
        val x4 = h4 + (((readLongLe32(block, 12) shr 8) and 0x3ffffffL) or (block[16].toInt() shl 24).toLong())
        // Schoolbook multiplication of h by r modulo 2^130 - 5, with wrapped terms using s; each
        // partial sum adds the carry above 26 bits from the sum before it.
        val prod0 = x4 * s1 + (x3 * s2 + (x2 * s3 + (x1 * s4 + x0 * r0)))
        val prod1 = x4 * s2 + (x3 * s3 + (x2 * s4 + (x1 * r0 + x0 * r1))) + (prod0 shr 26)
        val prod2 = x4 * s3 + (x3 * s4 + (x2 * r0 + (x1 * r1 + x0 * r2))) + (prod1 shr 26)
        val prod3 = x4 * s4 + (x3 * r0 + (x2 * r1 + (x1 * r2 + x0 * r3))) + (prod2 shr 26)
        val prod4 = x4 * r0 + (x3 * r1 + (x2 * r2 + (x1 * r3 + x0 * r4))) + (prod3 shr 26)
        h4 = prod4 and 0x3ffffffL
        // The carry out of the top limb wraps to limb 0 times 5, and limb 0's own overflow moves
        // into h1, so h stays only partly reduced between blocks.
        val carry = (prod4 shr 26) * 5L + (prod0 and 0x3ffffffL)
        h1 = (prod1 and 0x3ffffffL) + (carry shr 26)
        offset += 16
        h2 = prod2 and 0x3ffffffL
        h3 = prod3 and 0x3ffffffL
        h0 = carry and 0x3ffffffL
    }
    // A full carry pass brings every limb below 2^26, with the top carry again wrapping into limb
    // 0 times 5.
    val f2 = h2 + (h1 shr 26)
    val g2 = f2 and 0x3ffffffL
    val f3 = h3 + (f2 shr 26)
    val g3 = f3 and 0x3ffffffL
    val f4 = h4 + (f3 shr 26)
    val g4 = f4 and 0x3ffffffL
    val f0 = (f4 shr 26) * 5L + h0
    val g0 = f0 and 0x3ffffffL
    val g1 = (h1 and 0x3ffffffL) + (f0 shr 26)
    // Compute h + 5 - 2^130 and select it when it does not underflow.
    val c0 = g0 + 5L
    val c1 = g1 + (c0 shr 26)
    val c2 = g2 + (c1 shr 26)
    val c3 = g3 + (c2 shr 26)
    // 67108864 is 2^26 at the top limb, which is 2^130 overall. c4 is negative exactly when h is
    // below the prime, and shr 63 spreads its sign into an all-ones selectMask.
    val c4 = g4 + (c3 shr 26) - 67108864L
    val selectMask = c4 shr 63
    val keepMask = selectMask.inv()
    // The selection uses masks instead of a branch: an all-ones selectMask keeps g, the unreduced
    // h, and an all-zero one keeps c, h minus the prime.
    val out1 = (g1 and selectMask) or (c1 and 0x3ffffffL and keepMask)
    val out2 = (g2 and selectMask) or (c2 and 0x3ffffffL and keepMask)
    val out3 = (g3 and selectMask) or (c3 and 0x3ffffffL and keepMask)
    // Repacks the limbs into 32-bit words (limb 1 enters at bit 26, limb 2 at bit 52, and so on),
    // adds s word by word, and carries each overflow above 32 bits into the next word. The last
    // carry is dropped, so the sum is taken modulo 2^128.
    val word0 = readLongLe32(key, 16) +
            (((g0 and selectMask) or (c0 and 0x3ffffffL and keepMask) or (out1 shl 26)) and 0xffffffffL)
    val word1 = readLongLe32(key, 20) + (((out1 shr 6) or (out2 shl 20)) and 0xffffffffL) + (word0 shr 32)
    val word2 = readLongLe32(key, 24) + (((out2 shr 12) or (out3 shl 14)) and 0xffffffffL) + (word1 shr 32)
    val word3 = (readLongLe32(key, 28) +
            (((((c4 and keepMask) or (g4 and selectMask)) shl 8) or (out3 shr 18)) and 0xffffffffL) +
            (word2 shr 32)) and 0xffffffffL
    // An empty data array skips the loop and leaves h at 0, so the tag is s, key bytes 16 to 31.
    val tag = ByteArray(16)
    writeLongLe32(tag, word0 and 0xffffffffL, 0)
    writeLongLe32(tag, word1 and 0xffffffffL, 4)
    writeLongLe32(tag, word2 and 0xffffffffL, 8)
    writeLongLe32(tag, word3, 12)
    return tag
}

/**
 * Draws layer into the current canvas unless layer.r is set. On a hardware-accelerated canvas only
 * the optional z bracket, dependency tracking and impl.y run. On a software canvas the layer is
 * also saved, offset, transformed and optionally clipped here. If drawScope has a parent layer,
 * that layer records layer as a child.
 */
fun drawRenderNode(drawScope: Q.d_2, layer: R.b_2) {
    val canvas: O.s_2 = drawScope.a0().n()
    val parentLayer = drawScope.a0().d as R.b_2?
    if (!layer.r) {
        layer.a()
        val impl: R.d_2 = layer.a_3
        // When impl.k() is false, layer.f() runs first; any Throwable it raises is caught and
        // drawing continues.
        if (!impl.k()) {
            try {
                layer.f()
            } catch (e: Throwable) {
            }
        }
        // A positive impl.B() brackets the draw with canvas.o() and canvas.i().
        val useZ: Int = if (impl.B() > 0.0f) 1 else 0
        if (useZ != 0) {
            canvas.o()
        }
        val nativeCanvas: Canvas = O.d_2.a(canvas)
        val hardwareAccelerated: Boolean = nativeCanvas.isHardwareAccelerated
        if (!hardwareAccelerated) {
            nativeCanvas.save()
            // topLeft holds x in its high 32 bits and y in its low 32 as ints, and size holds
            // width and height the same way: topLeft (10, 20) with size 100 x 50 gives bounds 10,
            // 20, 110, 70.
            val topLeft: Long = layer.s
            val left = (topLeft shr 32).toInt().toFloat()
            val top = (topLeft and 0xffffffffL).toInt().toFloat()
            val size: Long = layer.t
            val right = left + (size shr 32).toInt()
            val bottom = top + (size and 0xffffffffL).toInt()
            val alpha = impl.a()
            val blendMode = impl.H()
            // A plain save is used only when alpha is at least 1, O.K_2.l(blendMode, 3) holds and
            // u_2.y(impl.M(), 1) is false; otherwise saveLayer draws through the layer's cached
            // paint, which carries the alpha and blend mode.
            if (!(alpha < 1.0f) && O.K_2.l(blendMode, 3) && !u_2.y(impl.M(), 1)) {
                nativeCanvas.save()
            } else {
                // The paint is created once and kept in layer.o for later frames.
                var paint: O.h_2? = layer.o
                if (paint == null) {
                    paint = O.K_2.g()
                    layer.o = paint
                }
                paint.d(alpha)
                paint.e(blendMode)
                paint.g(null)
                nativeCanvas.saveLayer(left, top, right, bottom, paint.c as Paint)
            }
            // After the save, drawing is moved to the layer's top-left corner and transformed by
            // the matrix from impl.s().
            nativeCanvas.translate(left, top)
            nativeCanvas.concat(impl.s())
        }
        // Clipping to the outline happens here only on the software path and only when layer.v is
        // set.
        val clip: Int = if (!hardwareAccelerated && layer.v) 1 else 0
        if (clip != 0) {
            canvas.f()
            val outline: Outline = layer.c()
            if (outline is Outline.Rectangle) {
                O.s_2.k(canvas, outline.rect)
            } else if (outline is Outline.Rounded) {
                // The rounded clip path is cached in layer.m and rewound for reuse instead of
                // being allocated again on each frame.
                var clipPath: O.j_2? = layer.m
                if (clipPath != null) {
                    clipPath.a.rewind()
                } else {
                    clipPath = O.K_2.h()
                    layer.m = clipPath
                }
                J_2.a(clipPath, outline.roundRect)
                canvas.r(clipPath, 1)
            } else if (outline is Outline.Generic) {
                canvas.r(outline.path, 1)
            }
        }
        if (parentLayer != null) {
            // Records this layer as a child of the layer currently being drawn.
            val tracker: D.F_2 = parentLayer.q
            // Adding a child outside a tracking pass is refused with IllegalArgumentException.
            if (!tracker.a) {
                throw IllegalArgumentException("Only add dependencies during a tracking")
            }
            // Children of this frame are stored in d as a set, or in b alone while there is only
            // one. The second child moves both into a new set and clears b, so a single child
            // needs no set.
            val dependencies = tracker.d as MutableScatterSet<Any?>?
            if (dependencies != null) {
                dependencies.add(layer)
            } else if (tracker.b as R.b_2? != null) {
                val dependencySet = MutableScatterSet<Any?>()
                val firstDependency = (tracker.b as R.b_2?)!!
                dependencySet.add(firstDependency)
                dependencySet.add(layer)
                tracker.d = dependencySet
                tracker.b = null
            } else {
                tracker.b = layer
            }
            val oldDependencies = tracker.e as MutableScatterSet<Any?>?
            val added: Boolean
            // p is incremented only when remove on the earlier set returns false, or when c holds a
            // different layer. A match in c clears c instead.
            if (oldDependencies != null) {
                added = !oldDependencies.remove(layer)
            } else if (tracker.c as R.b_2? !== layer) {
                added = true
            } else {
                tracker.c = null
                added = false
            }
            if (added) {
                layer.p++
            }
        }
        // impl.y does the actual drawing; the clip save, the z bracket and the software save are
        // then closed in reverse order of opening.
        impl.y(canvas)
        if (clip != 0) {
            canvas.b()
        }
        if (useZ != 0) {
            canvas.i()
        }
        if (!hardwareAccelerated) {
            nativeCanvas.restore()
        }
    }
}

/**
 * Captures a TLS session as an e3.l_2 made from the protocol version, cipher suite, local
 * certificates and peer certificates. A null cipher suite or protocol throws
 * IllegalStateException, while the two null-cipher suites and protocol NONE throw IOException.
 */
@Throws(IOException::class)
fun toHandshake(session: SSLSession): e3.l_2 {
    val emptyList: List<*> = emptyList<Nothing>()
    val cipherSuite: String = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
    if (if (cipherSuite == "TLS_NULL_WITH_NULL_NULL") true else cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
        throw IOException("cipherSuite == " + cipherSuite)
    }
    val suite: CipherSuite = CipherSuite.forJavaName(cipherSuite)
    val protocol: String = session.protocol ?: throw IllegalStateException("tlsVersion == null")
    if ("NONE" == protocol) {
        throw IOException("tlsVersion == NONE")
    }
    val tlsVersion: TlsVersion = TlsVersion.forJavaName(protocol)
    var peerCertificates: List<*>
    // An unverified peer makes peerCertificates throw SSLPeerUnverifiedException; that case, like
    // a null array, yields an empty list instead of failing.
    try {
        val certificates: Array<Certificate>? = session.peerCertificates
        peerCertificates = if (certificates != null) {
            // Arrays.copyOf copies the session's array before wrapping, so the list does not share
            // storage with it.
            immutableListOf(*Arrays.copyOf(certificates, certificates.size))
        } else {
            emptyList
        }
    } catch (e: SSLPeerUnverifiedException) {
        peerCertificates = emptyList
    }
    val localCertificates: Array<Certificate>? = session.localCertificates
    return e3.l_2(tlsVersion, suite,
            if (localCertificates != null) immutableListOf(*Arrays.copyOf(localCertificates, localCertificates.size))
            else emptyList,
            D.a_2(peerCertificates, 9))
}

/**
 * Only the key code reaches Q1.a_2.h, so action, modifiers and repeat count are ignored, and a
 * key's down and up events map to the same value.
 */
fun keyOf(event: KeyEvent): Long {
    return Q1.a_2.h(event.keyCode)
}

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class) // SerialDescriptor.isNullable
fun KSerializer<*>.nullableSerializer(): KSerializer<*> {
    // A serializer whose descriptor is already nullable is returned as is, so it is never wrapped
    // twice.
    return if (!descriptor.isNullable) Y_2(this) else this
}

fun getString(composer: Composer, id: Int): String {
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-907677715, 0, -1,
                "androidx.compose.material3.internal.getString (Strings.android.kt:30)")
    }
    // LocalConfiguration is read only so this call recomposes when it changes. The value is not used.
    composer.consume(LocalConfiguration)
    // The current LocalContext's resources resolve id for the active configuration; an unknown id
    // throws Resources.NotFoundException.
    val string: String = composer.consume(LocalContext).resources.getString(id)
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
    return string
}

/**
 * Maps KeyEvent actions to small codes: ACTION_DOWN (0) gives 2, ACTION_UP (1) gives 1, and any
 * other action, such as ACTION_MULTIPLE, gives 0.
 */
fun keyEventType(event: KeyEvent): Int {
    val action = event.action
    var type: Int
    if (action != 0) {
        type = 1
        if (action != 1) {
            type = 0
        }
    } else {
        type = 2
    }
    return type
}

/** True when every pointer change of [event] comes from a mouse. */
fun isMouseEvent(event: PointerEvent): Boolean {
    // An event with no changes returns true, since no change contradicts the test.
    val changes = event.changes
    val size = changes.size
    for (index in 0 until size) {
        if (changes[index].type != PointerType.Mouse) {
            return false
        }
    }
    return true
}

/**
 * Reads bytes offset..offset+3 as an unsigned little-endian 32-bit value. Each byte is masked with
 * 0xff to undo sign extension, and the final mask clears the sign bits that shl 24 spreads into
 * the Long: bytes 01 02 03 F0 give 0xF0030201, which is 4026728961 and not a negative number.
 */
fun readLongLe32(bytes: ByteArray, offset: Int): Long {
    val low = (bytes[offset].toInt() and 0xff) or
            ((bytes[offset + 1].toInt() and 0xff) shl 8) or
            ((bytes[offset + 2].toInt() and 0xff) shl 16)
    return (((bytes[offset + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
}
