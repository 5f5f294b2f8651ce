// PLACEHOLDER owner=screens (stands for ui/OverviewCardContent.kt while that file is excluded)
package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import model.AccountStatus

@Composable
fun OverviewCardContent(strokeWidth: Float, balanceState: State<AccountStatus?>) {}
