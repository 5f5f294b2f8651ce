/*
 * Moves the onboarding flow to a step, chosen by number. Values 0, 1, 3 and 4 set their own step,
 * and any other unlisted value sets DONE. Value 2 changes no step; it stops the timer instead.
 */
package onboarding

import app.subscription.OnboardingStep
import app.subscription.OnboardingViewModel

class SetStepAction(
    val viewModel: OnboardingViewModel,
    val step: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (step) {
            0 -> viewModel.stepState.value = OnboardingStep.BATTERY
            1 -> viewModel.stepState.value = OnboardingStep.DEVICE_ADMIN
            2 -> {
                // Stop the running timer
                viewModel.timerRunningState.value = false
                // Clearing the field after cancelling leaves no reference to the stopped job.
                viewModel.timerJob?.cancel()
                viewModel.timerJob = null
            }
            3 -> viewModel.stepState.value = OnboardingStep.PARTNER
            4 -> viewModel.stepState.value = OnboardingStep.VERIFY
            else -> viewModel.stepState.value = OnboardingStep.DONE
        }
        return Unit
    }
}
