/*
 * Supplies two composable lambda bodies chosen by kind, both taking a Composer in p2 and change
 * flags in p3 and both returning Unit. Kind 0 passes the paste field, cast to String?, to T0_2.b
 * with SemiBold weight. Any other kind reads paste as a MutableState holding a String and invokes
 * the lambda given in p1. Before that call it emits a fixed pattern through T0_2.b, but only while
 * the state's text is empty.
 */
package designsystem

import E.T0_2
import androidx.compose.runtime.Composer
import runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontWeight

// kind 0: content of the secondary button; any other kind: decoration of the reset code field.
class ButtonContentLambda(
    @JvmField val paste: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Bit 0 of the flags forces composition. For example, changed = 16 with a skipping
                // composer skips the group, while changed = 17 always composes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -798946828, changed, -1,
                            "app.garravel.shield.designsystem.SecondaryButton.<anonymous> (Components.kt:118)"
                        )
                    }
                    val fontWeight = FontWeight.SemiBold
                    T0_2.b(
                        paste as String?, null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 196608, 0, 131038
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                val inner = p1 as (Any?, Any?) -> Any?
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 1-2 are clear, no stability info came for inner, so it is tested here.
                // With changed = 16 and the same instance, dirty becomes 18 and the group can
                // skip; a new instance gives 20, which composes.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changedInstance(inner)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1101436800, dirty, -1,
                            "app.garravel.shield.recovery.ResetSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ResetSheet.kt:114)"
                        )
                    }
                    // The replace group brackets the conditional call, so group positions line up
                    // whether or not the placeholder is emitted.
                    composer.startReplaceGroup(682172405)
                    // Placeholder while the field is empty.
                    if (((paste as MutableState<*>).value as String).length == 0) {
                        T0_2.b(
                            "XXXX-XXXX", null, Palette.textSecondary, m3.l_2.S(18), null, null, null, m3.l_2.S(2),
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 12586374, 0, 130930
                        )
                    }
                    composer.endReplaceGroup()
                    // inner runs after the placeholder and receives only bits 1-3 of dirty, which
                    // describe its own argument.
                    inner.invoke(composer, dirty and 0xe)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
