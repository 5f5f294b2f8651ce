/*
 * Draws one plan as a selectable card. PlanRow supplies the duration, price, period text and
 * optional badge, while the caller decides whether the card is selected and what a tap does.
 * labelRes turns the duration into its string resource.
 */
package screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.garravel.shield.R
import billing.AccountDetail
import onboarding.PlanRow

/** One plan on the plan step: its name, price and period, and its badge; a tap selects it. */
@Composable
fun PlanCard(plan: PlanRow, isSelected: Boolean, onSelect: () -> Any?) {
    val colors = MaterialTheme.colorScheme
    // Selection shows only in the border: 2dp in the primary colour when selected, 1dp in
    // outlineVariant otherwise.
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp).clickable { onSelect() },
        border = BorderStroke(if (isSelected) 2.dp else 1.dp, if (isSelected) colors.primary else colors.outlineVariant),
        colors = CardDefaults.cardColors(containerColor = colors.surface),
    ) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the name and badge take the free width, which pushes the price and
            // period text to the right edge.
            Column(Modifier.weight(1f)) {
                Text(stringResource(plan.duration.labelRes()), fontWeight = FontWeight.SemiBold)
                plan.badge?.let { Text(it, color = colors.primary, style = MaterialTheme.typography.labelMedium) }
            }
            Spacer(Modifier.width(12.dp))
            Text(plan.price, fontWeight = FontWeight.SemiBold)
            // The period text gets a leading space to separate it from the price.
            Text(" ${plan.per}", color = colors.onSurfaceVariant)
        }
    }
}

/**
 * The when has no else branch, so a new AccountDetail value will not compile until it has a label
 * here.
 */
private fun AccountDetail.labelRes(): Int = when (this) {
    AccountDetail.TRIAL -> R.string.tier_trial
    AccountDetail.MONTH_1 -> R.string.tier_one_month
    AccountDetail.MONTH_6 -> R.string.tier_six_months
    AccountDetail.YEAR_1 -> R.string.tier_one_year
    AccountDetail.YEAR_2 -> R.string.tier_two_years
    AccountDetail.YEAR_5 -> R.string.tier_five_years
    AccountDetail.LIFETIME -> R.string.tier_permanent
}
