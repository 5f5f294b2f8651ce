// Stands in for material3's ModalBottomSheet_androidKt (obfuscated E.t0_2):
// f(skipPartiallyExpanded, composer, changed, default) = rememberModalBottomSheetState;
// a(...) = ModalBottomSheet. The callers pass no $default mask to a(), so a zero argument (null, 0f, 0L)
// takes that parameter's default. Reached through a bridge; colours may be Color or packed Long.
package E

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import runtime.Packed
import runtime.bridge
import runtime.bridgeValue

@OptIn(ExperimentalMaterial3Api::class)
object t0_2 {
    fun f(skipPartiallyExpanded: Boolean, composer: Composer, changed: Int, default: Int): SheetState =
        composer.bridgeValue { rememberModalBottomSheetState(skipPartiallyExpanded = if (default and 1 != 0) false else skipPartiallyExpanded) }

    @Suppress("UNCHECKED_CAST")
    fun a(
        onDismissRequest: Function0<*>, modifier: Modifier?, sheetState: SheetState, sheetMaxWidth: Float, shape: Shape?,
        containerColor: Any?, contentColor: Any?, tonalElevation: Float, scrimColor: Any?, dragHandle: Any?,
        windowInsets: WindowInsets?, properties: ModalBottomSheetProperties?, content: Any, composer: Composer,
        changed: Int, changed1: Int,
    ) {
        fun zero(c: Any?) = c == null || c == 0L
        // A ComposableLambda is a Function2 and a Function3 at once, so a Kotlin cast to a one-receiver
        // composable type (arity 3) refuses it: it is called through its own invoke instead.
        val body: @Composable ColumnScope.() -> Unit =
            if (content is ComposableLambda) { { content.invoke(this, currentComposer, 0) } }
            else content as @Composable ColumnScope.() -> Unit
        composer.bridge(changed) {
            val container = if (zero(containerColor)) BottomSheetDefaults.ContainerColor else Packed.color(containerColor)
            ModalBottomSheet(
                onDismissRequest = { onDismissRequest.invoke() },
                modifier = modifier ?: Modifier,
                sheetState = sheetState,
                sheetMaxWidth = if (sheetMaxWidth == 0f) BottomSheetDefaults.SheetMaxWidth else sheetMaxWidth.dp,
                shape = shape ?: BottomSheetDefaults.ExpandedShape,
                containerColor = container,
                contentColor = if (zero(contentColor)) contentColorFor(container) else Packed.color(contentColor),
                tonalElevation = tonalElevation.dp,
                scrimColor = if (zero(scrimColor)) BottomSheetDefaults.ScrimColor else Packed.color(scrimColor),
                dragHandle = (dragHandle as (@Composable () -> Unit)?) ?: { BottomSheetDefaults.DragHandle() },
                properties = properties ?: ModalBottomSheetDefaults.properties,
                content = body,
            )
        }
    }
}
