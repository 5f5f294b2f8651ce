package app.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import components.SettingsCard
import designsystem.ThemeColors

/** Section headers and the rounded cards below them. */
object Dividers {
    /** An upper-case label, with optional trailing content at the end of the line. */
    @Composable
    fun SectionHeader(text: String, content: (@Composable () -> Unit)?) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = text.uppercase(), color = ThemeColors.textSecondary, fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold, letterSpacing = 0.12.em, modifier = Modifier.weight(1f),
            )
            content?.invoke()
        }
    }

    /** A surface card; [outerPadding] replaces the default 12 dp inner padding. [items] is not read. */
    @Composable
    fun SectionCard(items: List<*>?, outerPadding: PaddingValues?, content: @Composable () -> Unit) =
        SettingsCard(outerPadding ?: PaddingValues(12.dp)) { content() }
}
