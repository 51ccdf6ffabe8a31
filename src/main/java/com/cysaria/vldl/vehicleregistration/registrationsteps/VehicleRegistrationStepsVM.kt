/*
 * Tracks which vehicle registration step is active and exposes it to the UI as a StateFlow. A
 * caller first passes in a NavController. Each time a step is reached, initCurrentServiceValue
 * turns its step code into a 1-based position and the title of the step after it. updateErrorState
 * shows or hides the error bottom sheet. Every change goes through update with copy, so collectors
 * get a new state object each time.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationSteps
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Starts at step zero, with the delivery method text as the next step title.
 */
open class VehicleRegistrationStepsVM @Inject constructor() : ViewModel() {

    /**
     * Set only by setController, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private val _uiState = MutableStateFlow(VehicleRegistrationStepsState())
    /**
     * This read-only view of _uiState goes to the UI, and all writes stay inside this class.
     */
    val uiState: StateFlow<VehicleRegistrationStepsState> = _uiState

    fun setController(controller: NavController, basketRefNo: String?) {
        this.navController = controller
    }

    //update the current registration step value here
    fun initCurrentServiceValue(step: Int) {
        Log.d("initCurrentServiceValue", step.toString())
        // The step code is compared with each enum's step value, and a code that matches none
        // leaves the state unchanged. Both delivery detail steps map to position 3, so for example
        // DELIVERY_ARAMEX_DETAILS gives currentStep 3 with the review signature title as the next
        // step.
        if (step == VehicleRegistrationSteps.CHOOSE_PLATE.step) {
            _uiState.update { vehicleState ->
                vehicleState.copy(
                    currentRegistrationServiceStep = VehicleRegistrationSteps.CHOOSE_PLATE.step,
                    currentStep = 1,
                    registrationServiceNextStepString = R.string.delivery_method_text,
                )
            }
        } else if (step == VehicleRegistrationSteps.DELIVERY_METHOD.step) {
            _uiState.update { vehicleState ->
                vehicleState.copy(
                    currentRegistrationServiceStep = VehicleRegistrationSteps.DELIVERY_METHOD.step,
                    currentStep = 2,
                    registrationServiceNextStepString = R.string.vr_delivery_details_step_title,
                )
            }
        } else if (step == VehicleRegistrationSteps.DELIVERY_CENTER_DETAILS.step) {
            _uiState.update { vehicleState ->
                vehicleState.copy(
                    currentRegistrationServiceStep = VehicleRegistrationSteps.DELIVERY_CENTER_DETAILS.step,
                    currentStep = 3,
                    registrationServiceNextStepString = R.string.vr_review_signature_step_title,
                )
            }
        } else if (step == VehicleRegistrationSteps.DELIVERY_ARAMEX_DETAILS.step) {
            _uiState.update { vehicleState ->
                vehicleState.copy(
                    currentRegistrationServiceStep = VehicleRegistrationSteps.DELIVERY_ARAMEX_DETAILS.step,
                    currentStep = 3,
                    registrationServiceNextStepString = R.string.vr_review_signature_step_title,
                )
            }
        }
        else if (step == VehicleRegistrationSteps.REVIEW_SIGNATURE.step) {
            _uiState.update { vehicleState ->
                vehicleState.copy(
                    currentRegistrationServiceStep = VehicleRegistrationSteps.REVIEW_SIGNATURE.step,
                    currentStep = 4,
                    registrationServiceNextStepString = R.string.payment_summary_text,
                )
            }
        } else if (step == VehicleRegistrationSteps.PAYMENT_SUMMARY.step) {
            // Payment summary is the last step, so registrationServiceNextStepString keeps the
            // value from the previous state.
            _uiState.update { vehicleState ->
                vehicleState.copy(
                    currentRegistrationServiceStep = VehicleRegistrationSteps.PAYMENT_SUMMARY.step,
                    currentStep = 5,

                )
            }
        }
    }


    /**
     * The error entity and sheet visibility change together in one update, so observers never see
     * one changed without the other.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(isShowErrorBottomSheet = isShowErrorBottomSheet, errorEntity = errorEntity)
        }
    }

}
