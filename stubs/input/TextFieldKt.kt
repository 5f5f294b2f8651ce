// Stands in for the invented input.TextFieldKt: BasicTextField(...) with the 16 parameters of
// foundation's BasicTextField(String, ...), the composer, two changed words and the $default mask (a set
// bit = that parameter's default). Hands on to the real BasicTextField through the bridge.
package input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import runtime.bridge
import runtime.isDefault

object TextFieldKt {
    /**
     * Unlike the compiled library function, which reads its changed words, this stub ignores
     * changed and changed1 and hands neither on to the bridge; only the default mask shapes the
     * call.
     */
    @JvmStatic fun BasicTextField(
        value: String?, onValueChange: (Any?) -> Any?, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: ((TextLayoutResult) -> Unit)?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?,
        decorationBox: (@Composable (innerTextField: @Composable () -> Unit) -> Unit)?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.bridge {
        val single = if (default.isDefault(8)) false else singleLine
        BasicTextField(
            value = value!!,
            onValueChange = { onValueChange(it) },
            modifier = if (default.isDefault(2)) Modifier else modifier!!,
            enabled = if (default.isDefault(3)) true else enabled,
            readOnly = if (default.isDefault(4)) false else readOnly,
            textStyle = if (default.isDefault(5)) TextStyle.Default else textStyle!!,
            keyboardOptions = if (default.isDefault(6)) KeyboardOptions.Default else keyboardOptions!!,
            keyboardActions = if (default.isDefault(7)) KeyboardActions.Default else keyboardActions!!,
            singleLine = single,
            maxLines = if (default.isDefault(9)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (default.isDefault(10)) 1 else minLines,
            visualTransformation = if (default.isDefault(11)) VisualTransformation.None else visualTransformation!!,
            onTextLayout = if (default.isDefault(12)) ({}) else onTextLayout!!,
            interactionSource = if (default.isDefault(13)) null else interactionSource,
            cursorBrush = if (default.isDefault(14)) SolidColor(Color.Black) else cursorBrush!!,
            decorationBox = if (default.isDefault(15)) ({ it() }) else decorationBox!!,
        )
    }
}
