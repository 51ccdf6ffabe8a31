package com.cysaria.services.finesGrievanceFeature.newRequest.stepper

import androidx.lifecycle.ViewModel

import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Shared View Model between Fines Grievance steps.
 * Makes it really easy to switch between steps (next or previous) as well as help with propagating
 * certain values like [FineTypeGMS] among others between all the steps
 */
class GrievanceStepperViewModel @Inject constructor(
) : ViewModel() {
    /**
     * Each step change replaces the whole state through copy(), so collectors see a new instance.
     */
    private val _uiState = MutableStateFlow(GrievanceStepperUiState())
    internal val uiState: StateFlow<GrievanceStepperUiState> = _uiState


    init {
        // Starts on the lowest-numbered step; with no current step yet, any step is accepted.
        setCurrentStep(currentStep = uiState.value.steps.first())
    }

    /**
     * Keeps track of which step we started our stepper from for a specific [FineTypeGMS]
     * and makes it the current step
     */
    internal fun setInitialStep(step: GrievanceStepperStepEnum) {
        // Sets both values at once, so the start step for this flow is remembered alongside the
        // current one.
        setCurrentStep(initialStep = step, currentStep = step)
    }

    /**
     * Handles setting the current step and as well as the initial step
     */
    private fun setCurrentStep(
        initialStep: GrievanceStepperStepEnum? = uiState.value.initialStepEnum,
        currentStep: GrievanceStepperStepEnum
    ) {
        // Invalid moves are dropped silently, so callers get no signal that the step did not
        // change.
        if (!isValidStepTransition(uiState.value.currentStepEnum, currentStep)) return
        _uiState.update {
            it.copy(
                initialStepEnum = initialStep,
                currentStepEnum = currentStep,
                currentStepNumber = currentStep.stepNumber
            )
        }
    }

    private fun isValidStepTransition(
        from: GrievanceStepperStepEnum?,
        to: GrievanceStepperStepEnum
    ): Boolean {
        // The first step set on a fresh state has nothing to validate against.
        if (from == null) return true
        return GrievanceStepperStepEnum.isValidStepTransition(
            from = from,
            to = to,
            fineType = uiState.value.fineType.value,
        )
    }

    // ==========================================
    // User navigation between steps
    // ==========================================

    /**
     * Allows user to go to the previous step in the path of the specific [FineTypeGMS]
     *
     * This will attempt to go the previous step screen. If we're already on the first screen.
     * Then we'll use the given proceed action
     */
    internal fun goToPreviousStepScreenOrProceed(proceed: () -> Unit) {
        // With no current step, prevStep stays null and the proceed action runs.
        val currentStep = uiState.value.currentStepEnum
        val prevStep = currentStep?.let {
            GrievanceStepperStepEnum.getPreviousStep(
                currentStep = it,
                fineType = uiState.value.fineType.value
            )
        }

        // Check if there is a previous step retrieved and you haven't gone beyond the initial submitting step
        val noPreviousOrBeforeInitialStep = (
                prevStep == null ||
                        (uiState.value.initialStepEnum?.stepNumber?.let { initStepNum ->
                            prevStep.stepNumber < initStepNum
                        } == true)
                )

        // Stepping back past the initial step, for example to step 1 when the flow began at step
        // 2, hands control to proceed instead.
        if (prevStep == null || noPreviousOrBeforeInitialStep) {
            proceed()
        } else {
            setCurrentStep(currentStep = prevStep)
        }
    }

    /**
     * Allows user to go to the next step in the path of the specific [FineTypeGMS]
     *
     * This will attempt to go the next step screen. If we're already on the last screen.
     * Then we'll use the given proceed action after the user has done all the steps
     */
    internal fun goToNextStepScreenOrProceed(proceed: () -> Unit) {
        // Nothing happens, not even proceed, while the current step's required data is missing.
        if (!uiState.value.canProceedToNextStep) return

        val currentStep = uiState.value.currentStepEnum
        val nextStep = currentStep?.let {
            GrievanceStepperStepEnum.getNextStep(
                currentStep = it,
                fineType = uiState.value.fineType.value
            )
        }
        // A null next step means the path for this fine type has ended, so proceed runs.
        if (nextStep == null) {
            proceed()
        } else {
            setCurrentStep(currentStep = nextStep)
        }
    }
}
