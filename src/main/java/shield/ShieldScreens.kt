/*
 * Lets callers that hold a Composer, rather than a composable context, draw a row of the
 * recent-activity list. The static recentEntryRow wraps RecentEntryRow in a composable lambda and
 * invokes it with the composer and changed flags it was given.
 */
package shield

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import designsystem.ThemeColors

object ShieldScreens {
    /** One row of the recent-activity list: the blocked host and how long ago; called with an explicit composer. */
    @JvmStatic
    fun recentEntryRow(host: String, time: String, composer: Composer, changed: Int) {
        // @JvmStatic lets recentEntryRow be called as a static method on ShieldScreens.
        @Suppress("UNCHECKED_CAST")
        (@Composable { RecentEntryRow(host, time) } as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

@Composable
private fun RecentEntryRow(host: String, time: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f), a single line and an ellipsis let a long host shrink, while the time on the
        // right keeps its full width.
        Text(
            text = host, color = ThemeColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium,
            maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f),
        )
        Spacer(Modifier.width(12.dp))
        Text(text = time, color = ThemeColors.textSecondary, fontSize = 12.sp)
    }
}
