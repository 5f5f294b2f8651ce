package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import model.AccountStatus

/** helpers.CommitmentRing under the name the overview card uses; [strokeWidth] is the remaining share. */
@Composable
fun CommitmentRing(strokeWidth: Float) = helpers.CommitmentRing(strokeWidth, currentComposer, 0)

/** helpers.RingCenter under the name the overview card uses. */
@Composable
fun RingCenter(balance: AccountStatus?) = helpers.RingCenter(balance, currentComposer, 0)
