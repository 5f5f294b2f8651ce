/*
 * Builds a fixed ColorScheme from Palette and G.a_2 values and exposes a composable that applies
 * it. That composable passes colors and AppTypography.typography to F_2.a together with the given
 * content. Outside edit mode, it first registers a remembered side effect tied to the current
 * View.
 */
package designsystem

import E.F_2
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import runtime.ComposerKt
import runtime.EffectsKt
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.LocalView

/**
 * The ColorScheme arguments are positional, so reordering them changes the role each color fills.
 * Several values, such as Palette.accent, Palette.textPrimary and Palette.border, appear twice.
 */
@JvmField
val colors: ColorScheme = ColorScheme(
    Palette.accent,
    Palette.onAccent,
    G.a_2.k,
    G.a_2.g,
    G.a_2.c,
    Palette.secondary,
    Palette.onAccent,
    G.a_2.m,
    G.a_2.h,
    Palette.tertiary,
    G.a_2.i,
    G.a_2.r,
    G.a_2.j,
    Palette.background,
    Palette.textPrimary,
    Palette.surface,
    Palette.textPrimary,
    Palette.surfaceVariant,
    Palette.textSecondary,
    Palette.accent,
    G.a_2.d,
    G.a_2.b,
    Palette.error,
    G.a_2.e,
    G.a_2.a,
    G.a_2.f,
    Palette.border,
    Palette.border,
    G.a_2.l,
    G.a_2.n,
    G.a_2.q,
    Palette.surfaceVariant,
    Palette.surfaceHigh,
    Palette.surfaceHigh,
    G.a_2.o,
    G.a_2.p
)

fun GarraVelTheme(darkTheme: Boolean, content: ComposableLambda, composer: Composer, changed: Int) {
    var useDarkTheme = darkTheme
    val restartComposer = composer.startRestartGroup(-1711880084)
    // If bits 4-5 are clear, content is tested here. For example, changed = 0 with the same
    // instance gives 16, which skips while the composer is skipping.
    val dirty = if ((changed and 0x30) == 0) {
        (if (restartComposer.changedInstance(content)) 32 else 16) or changed
    } else {
        changed
    }
    if ((dirty and 0x11) == 16 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        restartComposer.startDefaults()
        // The darkTheme argument is kept only when bit 0 is set and defaults are valid. Otherwise
        // it is replaced by m3.d_2.B's result.
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
        } else {
            useDarkTheme = m3.d_2.B(restartComposer)
        }
        // This clears bits 1-3, the darkTheme slot, leaving only content's bits.
        val contentDirty = dirty and 0xe.inv()
        restartComposer.endDefaults()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -1711880084, contentDirty, -1,
                "app.garravel.shield.designsystem.GarraVelTheme (Theme.kt:59)"
            )
        }
        val view = restartComposer.consume(LocalView)
        restartComposer.startReplaceGroup(564010817)
        // The effect is rebuilt only for a new View instance or an empty slot, and it is skipped
        // in edit mode.
        if (!view.isInEditMode) {
            restartComposer.startReplaceGroup(564012206)
            val viewChanged = restartComposer.changedInstance(view)
            var effect = restartComposer.rememberedValue()
            if (viewChanged || effect === Composer.Empty) {
                effect = R2.o_2(view, 5)
                restartComposer.updateRememberedValue(effect)
            }
            val sideEffect = effect as () -> Any?
            restartComposer.endReplaceGroup()
            EffectsKt.SideEffect(sideEffect, restartComposer, 0)
        }
        restartComposer.endReplaceGroup()
        val typography: Typography = AppTypography.typography
        // Content bits move up six places. For example, 32 becomes 0x800, and with 0x186 the flags
        // become 0x986.
        F_2.a(colors, null, typography, content, restartComposer, ((contentDirty shl 6) and 0x1c00) or 0x186)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
    // On recomposition, this call reruns with the resolved useDarkTheme, the same content and the
    // original changed value.
    scope?.updateScope(ThemeRestartLambda(useDarkTheme, content, changed))
}
