/*
 * Shared Compose pieces the settings screens are built from, all coloured from ThemeColors. The
 * two button styles share the 52 dp height and 14 dp corners; each takes its content from a
 * design-system lambda object cast to Compose's RowScope content type, with a kind number choosing
 * what that object draws. SettingsCard pads a column of rows, and ListDivider insets its line so
 * it sits between those rows.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.components.Dividers
import designsystem.ButtonContentLambda
import designsystem.SheetContentLambda
import designsystem.ThemeColors

/** The filled accent button; its content is the design system's SheetContentLambda kind 0 (icon and title). */
@Suppress("UNCHECKED_CAST")
@Composable
fun PrimaryButton(title: String, onClick: () -> Any?, modifier: Modifier = Modifier, icon: ImageVector? = null, enabled: Boolean = true) {
    // onClick returns Any?, while Button wants () -> Unit, so it is wrapped and its result
    // dropped. The content cast is unchecked at compile time: the SheetContentLambda object must
    // really be a composable RowScope function when Button invokes it.
    Button(
        onClick = { onClick() },
        modifier = modifier.height(52.dp),
        enabled = enabled,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.accent, contentColor = ThemeColors.onAccent),
        content = (SheetContentLambda(0, icon, title) as Any) as @Composable RowScope.() -> Unit,
    )
}

/** The outlined button; its content is the design system's ButtonContentLambda kind 0 (the title). */
@Suppress("UNCHECKED_CAST")
@Composable
fun SecondaryButton(title: String, onClick: () -> Any?, modifier: Modifier = Modifier) {
    // There is no enabled parameter, so this button is always clickable; its outline uses the
    // border colour at 1 dp.
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier.height(52.dp),
        shape = RoundedCornerShape(14.dp),
        border = BorderStroke(1.dp, ThemeColors.border),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = ThemeColors.textPrimary),
        content = (ButtonContentLambda(title, 0) as Any) as @Composable RowScope.() -> Unit,
    )
}

/** A section title above a card; the same header as [Dividers.SectionHeader]. */
@Composable
fun SectionHeader(text: String, content: (@Composable () -> Unit)?) = Dividers.SectionHeader(text, content)

/** A rounded surface card holding settings rows. */
@Composable
fun SettingsCard(contentPadding: PaddingValues = PaddingValues(vertical = 4.dp), content: @Composable ColumnScope.() -> Unit) {
    // The default padding is 4 dp vertical with none horizontal; Dividers.SectionCard passes 12 dp
    // on every side instead.
    Column(
        modifier = Modifier.fillMaxWidth().background(ThemeColors.surface, RoundedCornerShape(16.dp)).padding(contentPadding),
        content = content,
    )
}

/** A thin line between rows. */
@Composable
fun ListDivider(modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier; the 14 dp horizontal inset is added after
    // the caller's modifier.
    HorizontalDivider(modifier = (modifier ?: Modifier).padding(horizontal = 14.dp), thickness = 1.dp, color = ThemeColors.border)
}
