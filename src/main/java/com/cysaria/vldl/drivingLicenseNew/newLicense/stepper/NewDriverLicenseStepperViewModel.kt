/*
 * Moves the stepper back and forward through the UI state's steps list, publishing each move as a
 * copied state. Each move reads the current snapshot and picks a neighbour step. If there is none,
 * it calls the caller's proceed callback instead.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.stepper

import androidx.lifecycle.ViewModel

import com.cysaria.common.utils.nextItemOf
import com.cysaria.common.utils.previousItemOf

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class NewDriverLicenseStepperViewModel @Inject constructor() : ViewModel() {
    private val _uiState = MutableStateFlow(NewDriverLicenseStepperUiState())
    val uiState: StateFlow<NewDriverLicenseStepperUiState> = _uiState

    init {
        // The foreign-licence flag starts false, so this is the first step other than
        // EXISTING_DRIVING_LICENSE.
        setCurrentStep(currentStep = uiState.value.steps.first())
    }

    fun setInitialStep(step: NewDriverLicenseStepperStepEnum) {
        setCurrentStep(initialStep = step, currentStep = step)
    }

    /**
     * The initialStep default is read at call time, so ordinary moves keep the stored starting
     * step.
     */
    private fun setCurrentStep(
        initialStep: NewDriverLicenseStepperStepEnum? = uiState.value.initialStepEnum,
        currentStep: NewDriverLicenseStepperStepEnum,
    ) {
        // A step missing from it.steps gets indexOf -1, and so number 0.
        _uiState.update { it ->
            it.copy(
                initialStepEnum = initialStep,
                currentStepEnum = currentStep,
                currentStepNumber = it.steps.indexOf(currentStep) + 1,
            )
        }
    }

    fun goToPreviousStepScreenOrProceed(proceed: () -> Unit) {
        uiState.value.apply {
            this.steps.previousItemOf(this.currentStepEnum)
                ?.takeIf {
                    // With the initial step at index 2 and the current step at 2, the previous
                    // step at 1 fails this check, so proceed runs.
                    this.initialStepEnum == null
                            || this.steps.indexOf(it) >= this.steps.indexOf(this.initialStepEnum)
                }
                ?.also { setCurrentStep(currentStep = it) }
                ?: proceed()
        }
    }

    fun goToNextStepScreenOrProceed(proceed: () -> Unit) {
        uiState.value.apply {
            this.steps.nextItemOf(this.currentStepEnum)
                ?.also { setCurrentStep(currentStep = it) }
                ?: proceed()
        }
    }
}
