/*
 * Runs one of four Compose content lambdas, chosen by kind, and casts target to the data that body
 * needs: a RecentBlockEntry, a MutableState holding the search text, a List of names, or a State
 * whose value is read as Boolean. Every body first checks the changed flags and the composer's
 * skipping state to decide whether to run at all, and brackets its work with optional trace
 * events. Layout nodes are emitted by hand in a fixed order: start a reusable node, create or
 * reuse it, set the measure policy, composition locals, key hash and modifier, emit children, then
 * end the node. Replace groups wrap every conditional or looping part so that remembered slots
 * stay aligned across recompositions.
 */
package composables

import app.blocked.ClearAction
import runtime.ComposablesKt
import androidx.compose.runtime.Composer
import runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import runtime.Updater
import common.SearchIconCache
import common.SettingsRows
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.sp
import helpers.ShieldUiHelpersKt
import input.TextFieldKt
import layout.Columns
import layout.RowModifiers
import layout.Rows
import layout.SpacerKt
import material.IconKt
import material.TextKt
import app.notify.RecentBlockEntry
import node.LayoutNodes
import resources.ComposeSupport
import shield.ShieldScreens
import k1.CodeStateSetter
import text.TextStyleParams
import designsystem.ThemeColors
import vector.VectorBuilder

/**
 * Composable lambda bodies:
 *  0 → row of a recent activity entry with its relative time
 *  1 → search field row of the blocked sites screen
 *  2 → column listing the blocked site names
 *  else → overview column of three status rows
 */
class ScreenLambda(target: Any?, kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Selects the body that invoke runs: 0, 1 and 2 pick their own branches, and any other value,
     * negative ones included, falls through to the overview column.
     */
    @JvmField
    val kind: Int = kind

    /**
     * Data read by the chosen body. It is cast without any check, so a target that does not match
     * kind throws ClassCastException the first time the lambda composes.
     */
    @JvmField
    val target: Any? = target

    /**
     * composerArg must be a Composer and changedArg a Number. Every branch, skipped or not,
     * returns the same Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // The empty Modifier companion. Branches 1, 2 and the overview materialize it for their
        // outer node, and the icon modifiers in branch 1 are built on it.
        val modifier = Modifier
        val unit = Unit
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val intValue = (changedArg as Number).toInt()
                // Skips only when the low two bits of the changed flags equal 2 and the composer
                // allows skipping; the previous output is then kept by jumping to the group end.
                // For example, changed 6 gives 6 and 3 = 2 and may skip, while changed 1 gives 1
                // and always runs the body.
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace events are recorded only while a tracer is active. Each start is
                    // matched by the traceEventEnd at the end of the same branch, so a new early
                    // return inside the body would leave the trace unbalanced.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-156253753, intValue, -1,
                            "app.garravel.shield.ui.activity.ActivityScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ActivityScreen.kt:144)")
                    }
                    // For kind 0, target must be a RecentBlockEntry; its host and epochSeconds
                    // feed the row.
                    val finalEntry = target as RecentBlockEntry
                    val host = finalEntry.host
                    // This outer replace group, with its own nested trace event, wraps the whole
                    // relative-time computation so that the inner bucket groups below sit at a
                    // stable position.
                    composer.startReplaceGroup(-225815354)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-225815354, 0, -1,
                            "app.garravel.shield.ui.activity.localizedRelativeTime (ActivityScreen.kt:219)")
                    }
                    // Whole seconds elapsed since the entry, found by turning the current
                    // millisecond clock into seconds and subtracting. A timestamp in the future
                    // gives a negative difference, which is clamped to 0 and so falls into the
                    // first bucket.
                    val diff = ((System.currentTimeMillis() / 1000) - finalEntry.epochSeconds).coerceAtLeast(0L)
                    val str: String
                    // Chooses a bucket by elapsed seconds, and integer division truncates the
                    // count. For example, 45 uses the fixed string, 125 gives 2 minutes, 7200
                    // gives 2 hours, 86399 gives 23 hours and 90000 gives 1 day.
                    if (diff < 60L) {
                        // Each bucket has a distinct group key, so when an entry moves from one
                        // bucket to the next during recomposition, the old group's content is
                        // replaced rather than matched against the wrong slots.
                        composer.startReplaceGroup(120051916)
                        str = ComposeSupport.stringResource(composer, 2131362003)
                        composer.endReplaceGroup()
                    } else if (diff < 3600L) {
                        composer.startReplaceGroup(120053956)
                        str = ComposeSupport.stringResourceWithArgs(2131362004, arrayOf<Any?>((diff / 60).toInt()), composer)
                        composer.endReplaceGroup()
                    } else if (diff < 86400L) {
                        composer.startReplaceGroup(120056773)
                        str = ComposeSupport.stringResourceWithArgs(2131362002, arrayOf<Any?>((diff / 3600).toInt()), composer)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(120059333)
                        str = ComposeSupport.stringResourceWithArgs(2131362001, arrayOf<Any?>((diff / 86400).toInt()), composer)
                        composer.endReplaceGroup()
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    composer.endReplaceGroup()
                    // The relative time is computed from the wall clock during composition, so the
                    // displayed text only advances when this lambda recomposes; nothing here
                    // schedules a refresh.
                    ShieldScreens.recentEntryRow(host, str, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return unit
            }
            1 -> {
                val composer = composerArg as Composer
                val intValue = (changedArg as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(911565366, intValue, -1,
                            "app.garravel.shield.ui.blocked.BlockedSitesScreen.<anonymous>.<anonymous> (BlockedSitesScreen.kt:85)")
                    }
                    val centerVertically = Alignment.CenterVertically
                    // A Row policy with start arrangement and vertical centering, so the search
                    // icon, spacer, text field and optional clear icon line up on one centre line.
                    val rowPolicy = Rows.measurePolicy(Arrangement.Start, centerVertically, composer, 48)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = LayoutNodes.factory
                    // A node can only be emitted under a composer that has an applier; without
                    // one, invalidApplier is called before any node work.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // On first composition a new layout node is created from the factory, and on
                    // recomposition the existing node is reused. The matching endNode closes it
                    // after all the children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The node updater writes the measure policy and the composition locals, then
                    // the key hash, then the modifier, in that order.
                    val nodeComposer = Updater.constructor_impl(composer)
                    Updater.set_impl_2(nodeComposer, rowPolicy, LayoutNodes.setMeasurePolicy)
                    Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, LayoutNodes.setCompositionLocals)
                    val setKeyHash = LayoutNodes.setCompositeKeyHash
                    // The composite key hash is written only when the node is new or the
                    // remembered hash differs, which avoids redundant writes on recomposition.
                    if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
                        kotlinx.coroutines.flow.e_2.m(currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash,
                            setKeyHash)
                    }
                    Updater.set_impl_2(nodeComposer, materialized, LayoutNodes.setModifier)
                    // Filled.Search vector, built once and cached
                    var searchIcon = SearchIconCache.icon
                    if (searchIcon == null) {
                        val builder = VectorBuilder("Filled.Search")
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(15.5f, 14.0f)
                        path.horizontalLineToRelative(-0.79f)
                        path.lineToRelative(-0.28f, -0.27f)
                        path.curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
                        path.curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
                        path.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f)
                        path.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f)
                        path.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
                        path.lineToRelative(0.27f, 0.28f)
                        path.verticalLineToRelative(0.79f)
                        path.lineToRelative(5.0f, 4.99f)
                        path.lineTo(20.49f, 19.0f)
                        path.lineToRelative(-4.99f, -5.0f)
                        path.close()
                        path.moveTo(9.5f, 14.0f)
                        path.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
                        path.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
                        path.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
                        path.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        searchIcon = builder.build()
                        SearchIconCache.icon = searchIcon
                    }
                    val iconTint = ThemeColors.iconColor
                    // The same 22 size is applied to both the search icon and the clear icon, so
                    // the two are drawn the same size.
                    val iconSize = 22f
                    IconKt.Icon(searchIcon, null, androidx.compose.foundation.layout.b_2.j(modifier, iconSize), iconTint,
                        composer, 432, 0)
                    SpacerKt.Spacer(androidx.compose.foundation.layout.b_2.n(10f), composer, 6)
                    // For kind 1, target must be a MutableState whose value is the query String.
                    // The text field reads it here, and the remembered setter and ClearAction
                    // below write it.
                    @Suppress("UNCHECKED_CAST") val mutableState = target as MutableState<Any?>
                    val str = mutableState.value as String?
                    val textStyle = TextStyleParams(ThemeColors.textColor, 15.sp, null, null, 0L, 0, 0L, 16777212)
                    val cursorBrush = SolidColor(ThemeColors.accentColor)
                    val fieldModifier = RowModifiers.weighted()
                    composer.startReplaceGroup(738164554)
                    // The change callback is remembered at this position, so the same
                    // CodeStateSetter instance is passed to BasicTextField on every recomposition
                    // instead of a new lambda each time.
                    var onValueChange = composer.rememberedValue()
                    val companion = Composer.Companion
                    if (onValueChange == companion.Empty) {
                        onValueChange = CodeStateSetter(mutableState, 2)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val onValueChangeAction = onValueChange as (Any?) -> Any?
                    composer.endReplaceGroup()
                    // The text field shows the current query and reports edits through the
                    // remembered setter, with the text colour and accent cursor taken from
                    // ThemeColors.
                    TextFieldKt.BasicTextField(str, onValueChangeAction, fieldModifier, false, false, textStyle, null, null,
                        true, 0, 0, null, null, null, cursorBrush, null, composer, 100663344, 0, 48856)
                    composer.startReplaceGroup(738174621)
                    // The clear icon is emitted only while the query is non-empty. The surrounding
                    // replace group lets it appear and disappear without shifting the slots that
                    // follow it.
                    if ((mutableState.value as String).length > 0) {
                        // Filled.Close vector, built once and cached
                        var closeIcon = ShieldUiHelpersKt.closeIcon
                        // The Close vector is cached in ShieldUiHelpersKt.closeIcon, a static
                        // field, so the vector is built once and reused on later compositions.
                        if (closeIcon == null) {
                            val builder = VectorBuilder("Filled.Close")
                            val fill = SolidColor(Color.Black)
                            val path = PathBuilder()
                            path.moveTo(19.0f, 6.41f)
                            path.lineTo(17.59f, 5.0f)
                            path.lineTo(12.0f, 10.59f)
                            path.lineTo(6.41f, 5.0f)
                            path.lineTo(5.0f, 6.41f)
                            path.lineTo(10.59f, 12.0f)
                            path.lineTo(5.0f, 17.59f)
                            path.lineTo(6.41f, 19.0f)
                            path.lineTo(12.0f, 13.41f)
                            path.lineTo(17.59f, 19.0f)
                            path.lineTo(19.0f, 17.59f)
                            path.lineTo(13.41f, 12.0f)
                            path.close()
                            VectorBuilder.addPath(builder, path.nodes, fill)
                            closeIcon = builder.build()
                            ShieldUiHelpersKt.closeIcon = closeIcon
                        }
                        // The clear icon gets a string resource as its content description; the
                        // search icon passes null and gets none.
                        val description = ComposeSupport.stringResource(composer, 2131361974)
                        composer.startReplaceGroup(738198083)
                        // The interaction source is remembered so that the clickable keeps the
                        // same press state across recompositions instead of getting a fresh one
                        // each time.
                        var interaction = composer.rememberedValue()
                        if (interaction == companion.Empty) {
                            interaction = MutableInteractionSource()
                            composer.updateRememberedValue(interaction)
                        }
                        val mutableInteractionSource = interaction as MutableInteractionSource
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(738202346)
                        var onClear = composer.rememberedValue()
                        if (onClear == companion.Empty) {
                            // ClearAction is built once around the same state that the text field
                            // edits, and it is passed as the click handler on the close icon's
                            // modifier.
                            onClear = ClearAction(mutableState, 0)
                            composer.updateRememberedValue(onClear)
                        }
                        val onClearAction = onClear as () -> Any?
                        composer.endReplaceGroup()
                        IconKt.Icon(closeIcon, description,
                            androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.c(modifier,
                                mutableInteractionSource, null, false, onClearAction, 28), iconSize), iconTint, composer, 0, 0)
                    }
                    composer.endReplaceGroup()
                    // Closes the Row node opened by startReusableNode; the icon, spacer, field and
                    // clear icon above are its children.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return unit
            }
            2 -> {
                // For kind 2, target must be a List; each element is cast to String? and shown as
                // one row.
                val composer = composerArg as Composer
                val intValue = (changedArg as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1630285156, intValue, -1,
                            "app.garravel.shield.ui.blocked.BlockedSitesScreen.<anonymous>.<anonymous>.<anonymous> (BlockedSitesScreen.kt:144)")
                    }
                    // A Column policy with top arrangement and start alignment stacks the rows
                    // vertically, left-aligned.
                    val columnPolicy = Columns.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = LayoutNodes.factory
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer = Updater.constructor_impl(composer)
                    Updater.set_impl_2(nodeComposer, columnPolicy, LayoutNodes.setMeasurePolicy)
                    Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, LayoutNodes.setCompositionLocals)
                    val setKeyHash = LayoutNodes.setCompositeKeyHash
                    if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
                        kotlinx.coroutines.flow.e_2.m(currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash,
                            setKeyHash)
                    }
                    Updater.set_impl_2(nodeComposer, materialized, LayoutNodes.setModifier)
                    // A replace group wraps the loop, and each iteration opens its own inner group
                    // for the divider, so the number of rows can change between recompositions.
                    composer.startReplaceGroup(490923930)
                    (target as List<*>).forEachIndexed { index, item ->
                        val message = item as String?
                        composer.startReplaceGroup(490925076)
                        // A divider goes only between rows: ["a","b","c"] gives two dividers and
                        // none before the first row. An empty list emits an empty column, and a
                        // single name gets no divider.
                        if (index > 0) {
                            SettingsRows.divider(null, composer, 0)
                        }
                        composer.endReplaceGroup()
                        // Each name gets its own Row layout node, with padding supplied by the
                        // modifier built here.
                        val rowModifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.b_2.a,
                            14f, 12f)
                        val centerVertically = Alignment.CenterVertically
                        val rowPolicy = Rows.measurePolicy(Arrangement.Start, centerVertically, composer, 48)
                        val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val rowLocalMap = composer.currentCompositionLocalMap
                        val rowMaterialized = composer.materialize(rowModifier)
                        val rowFactory = LayoutNodes.factory
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        val rowComposer = Updater.constructor_impl(composer)
                        Updater.set_impl_2(rowComposer, rowPolicy, LayoutNodes.setMeasurePolicy)
                        Updater.set_impl_2(rowComposer, rowLocalMap, LayoutNodes.setCompositionLocals)
                        val rowSetKeyHash = LayoutNodes.setCompositeKeyHash
                        if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
                            kotlinx.coroutines.flow.e_2.m(rowKeyHash, rowComposer, rowKeyHash, rowSetKeyHash)
                        }
                        Updater.set_impl_2(rowComposer, rowMaterialized, LayoutNodes.setModifier)
                        // Shows the name in the theme text colour at 14sp; a null element is
                        // passed through as the text argument.
                        TextKt.Text(message, null, ThemeColors.textColor, 14.sp, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                        // Closes this row's node; the endNode after the loop then closes the
                        // enclosing Column.
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return unit
            }
            else -> {
                // In every other case, target must be a State whose value is a Boolean or null.
                val composer = composerArg as Composer
                val intValue = (changedArg as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(745997351, intValue, -1,
                            "app.garravel.shield.ui.overview.OverviewScreen.<anonymous>.<anonymous> (OverviewScreen.kt:103)")
                    }
                    val columnPolicy = Columns.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = LayoutNodes.factory
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer = Updater.constructor_impl(composer)
                    Updater.set_impl_2(nodeComposer, columnPolicy, LayoutNodes.setMeasurePolicy)
                    Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, LayoutNodes.setCompositionLocals)
                    val setKeyHash = LayoutNodes.setCompositeKeyHash
                    if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
                        kotlinx.coroutines.flow.e_2.m(currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash,
                            setKeyHash)
                    }
                    Updater.set_impl_2(nodeComposer, materialized, LayoutNodes.setModifier)
                    // Emits three status rows separated by two dividers, each with its own label
                    // resource. All three receive the same value from the one State target.
                    val str = ComposeSupport.stringResource(composer, 2131361860)
                    val state = target as State<*>
                    ShieldUiHelpersKt.statusRow(str, state.value as Boolean?, composer, 0)
                    SettingsRows.divider(null, composer, 0)
                    ShieldUiHelpersKt.statusRow(ComposeSupport.stringResource(composer, 2131361861), state.value as Boolean?,
                        composer, 0)
                    SettingsRows.divider(null, composer, 0)
                    ShieldUiHelpersKt.statusRow(ComposeSupport.stringResource(composer, 2131361862), state.value as Boolean?,
                        composer, 0)
                    // Closes the Column node that holds the three status rows and two dividers.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                // Every branch, whether it skipped or ran, returns Unit; the return value carries
                // no result.
                return unit
            }
        }
    }
}
