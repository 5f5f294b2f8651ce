/*
 * Called with a LazyListScope receiver, and emits one PlanCard per row. A card is marked selected
 * when selectedPlan's value equals that row's duration. The select action is remembered per view
 * model and row, so it is rebuilt only when either of these changes.
 */
package onboarding

import actions.SelectPlanAction
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import screens.PlanCard
import app.subscription.OnboardingViewModel

class PlanListBuilder(
    val plans: List<PlanRow>,
    val viewModel: OnboardingViewModel,
    val selectedPlan: State<*>,
) : (Any?) -> Any? {
    override fun invoke(receiverObj: Any?): Any? {
        val receiver = receiverObj as LazyListScope
        receiver.items(plans) { row ->
            PlanCard(
                plan = row,
                isSelected = selectedPlan.value == row.duration,
                onSelect = remember(viewModel, row) { SelectPlanAction(viewModel, row) },
            )
        }
        return Unit
    }
}
