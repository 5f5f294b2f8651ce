package actions

import app.subscription.OnboardingViewModel
import functions.Function0Action
import onboarding.PlanRow
import results.EmptyResult

/** Selects [row]'s plan: the selection FlowActionLambda kind 1 confirms. */
class SelectPlanAction(val viewModel: OnboardingViewModel, val row: PlanRow) : Function0Action {
    override fun invoke(): Any? {
        viewModel.statusMessageState.value = row.duration
        return EmptyResult.INSTANCE
    }
}
