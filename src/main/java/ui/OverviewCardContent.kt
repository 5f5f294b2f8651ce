/*
 * Lays out a centred, fixed-size card body that stacks a ring and its centre content in one box,
 * with the ring behind and the balance view in front.
 */
package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.AccountStatus
import widgets.CommitmentRing
import widgets.RingCenter

@Composable
fun OverviewCardContent(
    strokeWidth: Float,
    balanceState: State<AccountStatus?>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(180.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Emitted first, so RingCenter, emitted next in the same Box, is drawn on top of it.
            CommitmentRing(strokeWidth = strokeWidth)
            // Reading value during composition subscribes this scope, so a new balance recomposes
            // it; null is passed through unchanged.
            RingCenter(balance = balanceState.value)
        }
    }
}
