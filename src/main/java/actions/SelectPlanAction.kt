package actions

import app.subscription.OnboardingViewModel
import onboarding.PlanRow

/** Selects [row]'s plan: the selection FlowActionLambda kind 1 confirms. */
class SelectPlanAction(val viewModel: OnboardingViewModel, val row: PlanRow) : () -> Any? {
    override fun invoke(): Any? {
        viewModel.statusMessageState.value = row.duration
        return Unit
    }
}
