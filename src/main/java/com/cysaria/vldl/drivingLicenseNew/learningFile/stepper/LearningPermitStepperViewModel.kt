/*
 * Drives a learning-permit stepper by moving the current step along the UI state's step list and
 * handing control back to the caller at either end. Every move goes through setCurrentStep, which
 * stores the step and its one-based position. Back navigation also stops at the initial step given
 * to setInitialStep. A separate cold flow sends the chosen delivery method to the repository for
 * verification.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.stepper

import androidx.lifecycle.ViewModel
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.nextItemOf
import com.cysaria.common.utils.previousItemOf
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.IssueLicenseVerifyRequest
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

class LearningPermitStepperViewModel @Inject constructor(
    private val repository: dagger.Lazy<IssueNewDriverLicenseRepository>,
) : ViewModel() {

    private val _uiState = MutableStateFlow(value = LearningPermitStepperUiState())
    val uiState: StateFlow<LearningPermitStepperUiState> = _uiState

    init {
        // No delivery method is chosen yet, so this is the first entry of the list without the
        // courier step.
        val currentStep = uiState.value.steps.first()
        setCurrentStep(currentStep = currentStep)
    }

    fun setInitialStep(step: LearningPermitStepperStepEnum) {
        setCurrentStep(initialStep = step, currentStep = step)
    }

    /**
     * initialStep defaults to the stored value, so ordinary moves keep whatever setInitialStep
     * set.
     */
    private fun setCurrentStep(
        initialStep: LearningPermitStepperStepEnum? = uiState.value.initialStepEnum,
        currentStep: LearningPermitStepperStepEnum,
    ) {
        _uiState.update { uiState ->
            uiState.copy(
                initialStepEnum = initialStep,
                currentStepEnum = currentStep,
                currentStepNumber = uiState.steps.indexOf(element = currentStep) + 1,
            )
        }
    }

    fun goToPreviousStepScreenOrProceed(proceed: () -> Unit) {
        uiState.value.run {
            val previousStepScreen = steps.previousItemOf(item = currentStepEnum)
            // Going back never moves before the step the flow was started at
            val shouldProceed = (previousStepScreen == null || (initialStepEnum != null
                    && (steps.indexOf(element = previousStepScreen) < steps.indexOf(element = initialStepEnum))))
            // With steps A, B, C, D, started and currently at B, the previous step A has index 0,
            // which is below B's 1, so proceed() runs instead of moving to A.
            when (shouldProceed) {
                true -> proceed()
                else -> setCurrentStep(currentStep = previousStepScreen)
            }
        }
    }

    fun goToNextStepScreenOrProceed(proceed: () -> Unit) {
        uiState.value.run {
            val nextStepScreen = steps.nextItemOf(item = currentStepEnum)
            // A null next step means the current one is last, so the caller's proceed() takes
            // over.
            when (nextStepScreen == null) {
                true -> proceed()
                else -> setCurrentStep(currentStep = nextStepScreen)
            }
        }
    }

    /**
     * Nothing runs until the flow is collected; each collection makes one verify call and emits
     * its single result.
     */
    fun getVerifySelectedDeliveryMethodRequestFlow(
        option: CommonDrivingLicenseDeliveryMethodsEnum,
        licensingAuth: LicensingAuth?,
        journeyRefNo: String
    ): Flow<NetworkResult<*>> = flow {
        val result = repository.get()
            .issueLicenseVerify(
                licensingAuth,
                IssueLicenseVerifyRequest(journeyRefNo, deliveryOption = option)
            )
        emit(result)
    }

}
