/*
 * Supplies two composable lambda bodies chosen by kind, both reading a Composer from p2 and flags
 * from p3. Kind 0 optionally passes an ImageVector to C.a and then passes a label string to
 * T0_2.b. Other kinds emit layout nodes by hand in this order: an outer column, a title, a card
 * box, an inner list column, and one clickable row per entry of Languages.all, followed by a
 * trailing r.c_2.a call. Each row gets a remembered SelectLanguageLambda built from the language,
 * the Context and the MutableState. Each row is marked with a check icon when its code equals the
 * state's value.
 */
package designsystem

import E.C
import E.T0_2
import Q2.u_2
import android.content.Context
import runtime.ComposablesKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import runtime.Updater
import i18n.Language
import i18n.Languages
import i18n.SelectLanguageLambda
import r.L_2
import r.M_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import r.s_2
import w2.r_2

// kind 0: content of the primary button; any other kind: body of the language picker sheet.
class SheetContentLambda(
    @JvmField val kind: Int,
    @JvmField val iconOrContext: Any?,
    @JvmField val lang: Any?,
) : (Any?, Any?, Any?) -> Any {
    /**
     * p2 must be a Composer and p3 the changed flags as a Number; a wrong type fails the cast.
     * Both kinds return the same value, Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val unit = Unit
        // The two fields mean different things per kind. Kind 0 treats iconOrContext as an
        // optional ImageVector and lang as the label String. Other kinds treat them as a Context
        // and a MutableState holding the selected code.
        val second = lang
        val first = iconOrContext
        val modifier = Modifier
        when (kind) {
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same skip rule as the other branch: flags of 16 with a skipping composer skip,
                // and bit 0 forces work.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1676391054, changed, -1,
                            "app.garravel.shield.designsystem.PrimaryButton.<anonymous> (Components.kt:97)"
                        )
                    }
                    // The replace group keeps group positions stable whether icon is null or not.
                    // With an icon, C.a gets it with b_2.j(modifier, 18f), then r.c_2.a gets
                    // b_2.n(8f), all before the label.
                    composer.startReplaceGroup(-1393294348)
                    val icon = first as ImageVector?
                    if (icon != null) {
                        C.a(icon, null, androidx.compose.foundation.layout.b_2.j(modifier, 18f), 0L, composer, 432, 8)
                        r.c_2.a(androidx.compose.foundation.layout.b_2.n(8f), composer, 6)
                    }
                    composer.endReplaceGroup()
                    val fontWeight = FontWeight.SemiBold
                    // second is cast to String?, so a lang field of any other type fails the cast
                    // here.
                    T0_2.b(
                        second as String?, null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 196608, 0, 131038
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            else -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            2007493644, changed, -1,
                            "app.garravel.shield.i18n.LanguagePickerSheet.<anonymous> (LanguagePickerSheet.kt:60)"
                        )
                    }
                    // The outer column passes fillMaxWidth with 20f and 8f to b_2.f. Its children
                    // are spaced by r.g_2(16f) and aligned to Start.
                    val horizontalPadding = 20f
                    val verticalPadding = 8f
                    val fillMaxWidth: Modifier = androidx.compose.foundation.layout.b_2.a
                    val columnModifier: Modifier =
                        androidx.compose.foundation.layout.b_2.f(fillMaxWidth, horizontalPadding, verticalPadding)
                    val itemSpacing = 16f
                    val arrangement = r.g_2(itemSpacing)
                    val horizontalAlignment: Alignment.Horizontal = Alignment.Start
                    val columnPolicy: s_2 = r.q_2.a(arrangement, horizontalAlignment, composer, 6)
                    // Every node below follows the same steps. Capture the key hash, locals and
                    // materialized modifier; check the applier; start a reusable node; create it
                    // on first insertion or reuse it otherwise; then write the measure policy,
                    // locals, key hash and modifier through Updater. Each startReusableNode needs
                    // a matching endNode, closed in reverse order.
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized: Modifier = composer.materialize(columnModifier)
                    val nodeConstructor: f0.n_2 = f0.i_2.b
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(composer)
                    val setMeasurePolicy: f0.h_2 = f0.i_2.e
                    Updater.set_impl_2(columnUpdater, columnPolicy, setMeasurePolicy)
                    val setLocals: f0.h_2 = f0.i_2.d
                    Updater.set_impl_2(columnUpdater, columnLocals, setLocals)
                    val setKeyHash: f0.h_2 = f0.i_2.f
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value. An unchanged hash on recomposition causes no write.
                    if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                        kotlinx.coroutines.flow.e_2.m(columnKeyHash, columnUpdater, columnKeyHash, setKeyHash)
                    }
                    val setModifier: f0.h_2 = f0.i_2.c
                    Updater.set_impl_2(columnUpdater, columnMaterialized, setModifier)
                    // The title comes first in the outer column: text from u_2.K for a fixed id,
                    // Bold weight, and size m3.l_2.S(22).
                    T0_2.b(
                        u_2.K(composer, 2131361859), null, Palette.textPrimary, m3.l_2.S(22), null, FontWeight.Bold, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026
                    )
                    val cardColor = Palette.surfaceVariant
                    val cornerRadius = 14f
                    // The card box gets a_2.a with fillMaxWidth, Palette.surfaceVariant and
                    // v.e_2.a(14f). It lays out its single child with TopStart alignment.
                    val cardModifier: Modifier =
                        androidx.compose.foundation.a_2.a(fillMaxWidth, cardColor, v.e_2.a(cornerRadius))
                    val boxPolicy: MeasurePolicy = r.n_2.e(Alignment.TopStart, false)
                    val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val boxLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val boxMaterialized: Modifier = composer.materialize(cardModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val boxUpdater = Updater.constructor_impl(composer)
                    Updater.set_impl_2(boxUpdater, boxPolicy, setMeasurePolicy)
                    Updater.set_impl_2(boxUpdater, boxLocals, setLocals)
                    if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                        kotlinx.coroutines.flow.e_2.m(boxKeyHash, boxUpdater, boxKeyHash, setKeyHash)
                    }
                    Updater.set_impl_2(boxUpdater, boxMaterialized, setModifier)
                    // This inner column uses Arrangement.Top and the plain modifier. The card's modifier
                    // is set on the enclosing box node.
                    val listPolicy: s_2 = r.q_2.a(Arrangement.Top, horizontalAlignment, composer, 0)
                    val listKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val listLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val listMaterialized: Modifier = composer.materialize(modifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val listUpdater = Updater.constructor_impl(composer)
                    Updater.set_impl_2(listUpdater, listPolicy, setMeasurePolicy)
                    Updater.set_impl_2(listUpdater, listLocals, setLocals)
                    if (listUpdater.inserting || listUpdater.rememberedValue() != listKeyHash) {
                        kotlinx.coroutines.flow.e_2.m(listKeyHash, listUpdater, listKeyHash, setKeyHash)
                    }
                    Updater.set_impl_2(listUpdater, listMaterialized, setModifier)
                    // The replace group wraps the whole loop, so the number of rows can differ
                    // between compositions.
                    composer.startReplaceGroup(1923906153)
                    // index counts rows so that separators are placed only between them.
                    val iterator = Languages.all.iterator()
                    var index = 0
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        val nextIndex = index + 1
                        // This branch is reached only if index has wrapped past Int.MAX_VALUE;
                        // r_2.J() then runs and a NullPointerException is thrown.
                        if (index < 0) {
                            r_2.J()
                            throw NullPointerException()
                        }
                        val language = item as Language
                        // Only rows after the first get a preceding r.n_2.a call, built from
                        // b_2.b(fillMaxWidth, 1f) in Palette.border. With three languages, that
                        // makes two such calls.
                        composer.startReplaceGroup(1923906242)
                        if (index > 0) {
                            // Divider between rows.
                            r.n_2.a(
                                androidx.compose.foundation.a_2.a(
                                    androidx.compose.foundation.layout.b_2.b(fillMaxWidth, 1f), Palette.border, RectangleShape
                                ),
                                composer, 0
                            )
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-625786345)
                        // The click lambda is remembered per row. It is rebuilt only when language
                        // or the context instance changes, or when the slot still holds
                        // Composer.Empty on first composition. state is read only at the moment a
                        // new lambda is built.
                        val languageChanged = composer.changed(language)
                        val context = first as Context?
                        val invalid = languageChanged or composer.changedInstance(context)
                        var onClick = composer.rememberedValue()
                        val state = second as MutableState<*>?
                        if (invalid || onClick === Composer.Empty) {
                            onClick = SelectLanguageLambda(language, context, state)
                            composer.updateRememberedValue(onClick)
                        }
                        val clickAction = onClick as () -> Any?
                        composer.endReplaceGroup()
                        // a_2.d receives the click action. The 16f and 14f values named
                        // itemSpacing and cornerRadius are reused as the two numbers passed to
                        // b_2.f.
                        val rowModifier: Modifier = androidx.compose.foundation.layout.b_2.f(
                            androidx.compose.foundation.a_2.d(fillMaxWidth, false, null, clickAction, 7),
                            itemSpacing, cornerRadius
                        )
                        val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
                        // The row node uses Start arrangement and vertically centered children.
                        // Its Updater writes repeat those of the column nodes.
                        val rowPolicy: L_2 = r.K_2.a(Arrangement.Start, verticalAlignment, composer, 48)
                        val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                        val rowMaterialized: Modifier = composer.materialize(rowModifier)
                        val rowConstructor: f0.n_2 = f0.i_2.b
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowConstructor)
                        } else {
                            composer.useNode()
                        }
                        val rowUpdater = Updater.constructor_impl(composer)
                        Updater.set_impl_2(rowUpdater, rowPolicy, f0.i_2.e)
                        Updater.set_impl_2(rowUpdater, rowLocals, f0.i_2.d)
                        val setRowKeyHash: f0.h_2 = f0.i_2.f
                        if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                            kotlinx.coroutines.flow.e_2.m(rowKeyHash, rowUpdater, rowKeyHash, setRowKeyHash)
                        }
                        Updater.set_impl_2(rowUpdater, rowMaterialized, f0.i_2.c)
                        val name = language.label
                        val textColor = Palette.textPrimary
                        val fontSize = m3.l_2.S(15)
                        val fontWeight = FontWeight.Medium
                        // The label passes language.label with M_2.a() as the second argument,
                        // size m3.l_2.S(15) and Medium weight.
                        T0_2.b(
                            name, M_2.a(), textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 199680, 0, 131024
                        )
                        // state!! throws NullPointerException when no state was given, and its
                        // value must be a String or null. A row is marked only when its code
                        // equals that value, so a null value marks no row.
                        val selected = state!!.value as String?
                        if (language.code == selected) {
                            // The two branches use distinct group keys, so a change of selection
                            // replaces the group. The other branch calls r.c_2.a with b_2.n(18f),
                            // matching the 18f passed with the check icon.
                            composer.startReplaceGroup(330012933)
                            val check: ImageVector = Icons.Filled.Check
                            val checkColor = Palette.highlight
                            C.a(
                                check, null, androidx.compose.foundation.layout.b_2.j(modifier, 18f), checkColor,
                                composer, 432, 0
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(330376377)
                            r.c_2.a(androidx.compose.foundation.layout.b_2.n(18f), composer, 6)
                            composer.endReplaceGroup()
                        }
                        // This closes the row node before the next iteration opens its own.
                        composer.endNode()
                        index = nextIndex
                    }
                    composer.endReplaceGroup()
                    // Nodes close in reverse order: first the list column, then the card box. The
                    // r.c_2.a call with b_2.b(modifier, 12f) is emitted into the outer column,
                    // which closes last.
                    composer.endNode()
                    composer.endNode()
                    r.c_2.a(androidx.compose.foundation.layout.b_2.b(modifier, 12f), composer, 6)
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
        }
        return unit
    }
}
