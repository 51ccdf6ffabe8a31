/*
 * Keeps the renew/replace/amend stepper's position as immutable state in a StateFlow and moves it
 * one step at a time through the ordered step list. Every move goes through setCurrentStep, which
 * also recomputes the 1-based step number. The back and next methods either move within the list
 * or, at either end, call the caller's proceed callback. Verifying a delivery option is exposed as
 * a cold Flow that calls the repository only when it is collected.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper

import androidx.lifecycle.ViewModel

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.nextItemOf
import com.cysaria.common.utils.previousItemOf
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceDriverLicenseRequestBody
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.repository.RenewReplaceDriverLicenseRepository

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

class RenewReplaceAmendDriverLicenseStepperViewModel @Inject constructor(
    val repository: Lazy<RenewReplaceDriverLicenseRepository>,
) : ViewModel() {

    private val _uiState: MutableStateFlow<RenewReplaceAmendDriverLicenseStepperUiState> =
        MutableStateFlow(RenewReplaceAmendDriverLicenseStepperUiState())
    val uiState: StateFlow<RenewReplaceAmendDriverLicenseStepperUiState> = _uiState

    /**
     * Starts on the first step in the list; setInitialStep can later change the starting point.
     */
    init {
        setCurrentStep(currentStep = uiState.value.steps.first())
    }

    /**
     * Sets step as both the current and the initial step, so back navigation stops there.
     */
    fun setInitialStep(step: RenewReplaceAmendDriverLicenseStepperStepEnum) {
        setCurrentStep(
            currentStep = step,
            initialStep = step,
        )
    }

    /**
     * The default for initialStep is read at call time, so a move that passes only currentStep
     * keeps the existing initial step. A step missing from steps gives indexOf -1 and so step
     * number 0.
     */
    private fun setCurrentStep(
        initialStep: RenewReplaceAmendDriverLicenseStepperStepEnum? = uiState.value.initialStepEnum,
        currentStep: RenewReplaceAmendDriverLicenseStepperStepEnum,
    ) {
        _uiState.update {
            it.copy(
                currentStepEnum = currentStep,
                initialStepEnum = initialStep,
                currentStepNumber = it.steps.indexOf(currentStep) + 1,
            )
        }
    }

    /**
     * Take steps [A, B, C] with initial step B. From C, the previous step B (index 1) is not
     * before B, so the state moves to B. From B, the previous step A (index 0) is before index 1,
     * so proceed runs instead. Proceed also runs when there is no previous item.
     */
    fun goToPreviousStepScreenOrProceed(proceed: () -> Unit) {
        uiState.value.also { uiState ->
            val previousStep =
                uiState.steps.previousItemOf(uiState.currentStepEnum)
            val isInitialStep = uiState.initialStepEnum != null &&
                    uiState.steps.indexOf(previousStep) < uiState.steps.indexOf(uiState.initialStepEnum)
            if (null != previousStep && !isInitialStep) {
                setCurrentStep(currentStep = previousStep)
            } else {
                proceed()
            }
        }
    }

    /**
     * Moves forward one step if there is a next one; after the last step it calls proceed.
     */
    fun goToNextStepScreenOrProceed(proceed: () -> Unit) {
        uiState.value.also { uiState ->
            val previousStep =
                uiState.steps.nextItemOf(uiState.currentStepEnum)
            if (null != previousStep) {
                setCurrentStep(currentStep = previousStep)
            } else {
                proceed()
            }
        }
    }

    /**
     * Each collection resolves the lazily injected repository, makes a fresh call and emits that
     * single result.
     */
    fun getVerifySelectedDeliveryMethodRequestFlow(
        option: CommonDrivingLicenseDeliveryMethodsEnum,
        licensingAuth: LicensingAuth?,
        journeyRefNo: String,
        driverLicenseAction: DriverLicenseAction,
    ): Flow<NetworkResult<*>> {
        return flow {
            emit(
                repository.get().callRenewReplaceAmendDriverLicenseVerifySelectedDeliveryMethod(
                    licensingAuth = licensingAuth,
                    requestBody = RenewReplaceDriverLicenseRequestBody.VerifyDeliveryMethodRequest(
                        appReferenceNo = journeyRefNo,
                        deliveryOption = option,
                    ),
                    driverLicenseAction = driverLicenseAction,
                )
            )
        }
    }
}
