/*
 * Tracks which step of the driver license transfer flow is showing and exposes it as a read-only
 * StateFlow. The init block moves to the first entry of steps, and the two navigation methods then
 * move one entry back or forward. Each navigation method returns true after a move and false when
 * no neighbouring step is found.
 */
package com.cysaria.vldl.transferringDrivingProfile.stepper

import androidx.lifecycle.ViewModel
import com.cysaria.common.utils.nextItemOf
import com.cysaria.common.utils.previousItemOf
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class TransferringDriverLicenseToDubaiStepperViewModel @Inject constructor(): ViewModel() {

    /**
     * Only setCurrentStep writes to this flow; uiState is the read-only view of it.
     */
    private val _uiState = MutableStateFlow(value = TransferringDriverLicenseToDubaiStepperUiState())
    val uiState: StateFlow<TransferringDriverLicenseToDubaiStepperUiState> = _uiState

    init {
        // Runs once so currentStepEnum and currentStepNumber point at the first step before any
        // screen reads the state; throws if steps is empty.
        setCurrentStep(transferringDriverLicenseToDubaiStepperStepEnum = uiState.value.steps.first())
    }

    /**
     * Sets the step and its number in a single update so the two values never disagree; a step
     * missing from steps gets number 0, because indexOf returns -1.
     */
    private fun setCurrentStep(transferringDriverLicenseToDubaiStepperStepEnum: TransferringDriverLicenseToDubaiStepperStepEnum) {
        _uiState.update {
            // currentStepNumber is one-based: the first entry of steps gives 1, the third gives 3.
            it.copy(currentStepEnum = transferringDriverLicenseToDubaiStepperStepEnum, currentStepNumber = it.steps.indexOf(transferringDriverLicenseToDubaiStepperStepEnum) + 1)
        }
    }

    /**
     * Returns false and leaves the state as it is when previousItemOf gives null.
     */
    fun goToPreviousStepScreenIfThereOrReturn() = uiState.value.let { uiState ->
        uiState.steps.previousItemOf(uiState.currentStepEnum)?.let { previousItem ->
            setCurrentStep(transferringDriverLicenseToDubaiStepperStepEnum = previousItem)
            true
        } ?: false
    }

    /**
     * With steps [A, B, C] and B current, nextItemOf gives C, so the step number becomes 3 and the
     * method returns true.
     */
    fun goToNextStepScreenIfThereOrReturn() = uiState.value.let { uiState ->
        uiState.steps.nextItemOf(uiState.currentStepEnum)?.let { nextItem ->
            setCurrentStep(transferringDriverLicenseToDubaiStepperStepEnum = nextItem)
            true
        } ?: false
    }

}
