/*
 * Runs the courier delivery step as a chain of two repository calls. moveCourierPhase moves the
 * application's phase. On success, submitJourneyUpdateVL creates the invoice, then
 * navigateToNextStep opens the review summary step. Each call returns a flow that is collected in
 * viewModelScope, and every emission clears the loader. Any non-success result becomes an error
 * entity and raises the error bottom sheet. Loader, error entity and sheet flag share one state
 * flow.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.courierMethod

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.dao.vehicle.MovePhaseRequest
import com.cysaria.vldl.navigation.updateVehicleInfo.UpdateVehicleUpdateInformationScreenRoute
import com.cysaria.vldl.renewVehicleLicense.utils.UpdateVehicleInfoSteps
import com.cysaria.vldl.repository.VehicleLicenseRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AramexDeliveryVM @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository,
) : ViewModel() {

    /**
     * Single writable source of screen state. It starts from the defaults, with no loader, no
     * error and no profile, and is exposed read-only below.
     */
    private val _uiDeliveryDetailsState: MutableStateFlow<AramexDeliveryState> =
        MutableStateFlow(AramexDeliveryState())
    val uiDeliveryDetailsState: StateFlow<AramexDeliveryState> = _uiDeliveryDetailsState

    fun moveCourierPhase(
        navController: NavController,
        courierDetails: SetCourierComponentResult,
        updateVehicleInformationExtra: UpdateVehicleInformationExtra
    ) {
        // The loader is turned on before the coroutine starts, so the screen shows it at once. It
        // is turned off again by the first emission collected below.
        updateLoaderState(true)
        viewModelScope.launch {
            // A missing response or reference number falls back to an empty string rather than
            // failing here.
            val movePhaseDetailsFlow =
                vehicleLicenseRepository.moveCourierUpdateVehicleInfoPhase(
                    MovePhaseRequest(
                        updateVehicleInformationExtra.updateVehicleInfoResponse?.applicationRefNo.orEmpty(),
                        null
                    )
                )

            // Each emission clears the loader. A success then calls the invoice step, which turns
            // the loader back on.
            movePhaseDetailsFlow.collect { result ->
                updateLoaderState(false)
                when (result) {
                    is NetworkResult.Success -> {
                        // The courier details are attached only to a copy of the extra, and only
                        // after the phase move succeeds.
                        submitJourneyUpdateVL(
                            navController,
                            updateVehicleInformationExtra.copy(courierComponent = courierDetails)
                        )
                    }

                    else -> updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * Second call in the chain. It creates the invoice for the same application reference number
     * and navigates when that succeeds.
     */
    private fun submitJourneyUpdateVL(
        navController: NavController,
        updateVehicleInformationExtra: UpdateVehicleInformationExtra
    ) {
        updateLoaderState(true)

        viewModelScope.launch {
            updateVehicleInformationExtra.updateVehicleInfoResponse?.applicationRefNo
            val invoiceDetailsFlow =
                vehicleLicenseRepository.createUpdateVehicleInfoInvoice(
                    updateVehicleInformationExtra.updateVehicleInfoResponse?.applicationRefNo.orEmpty()
                )

            invoiceDetailsFlow.collect { result ->
                updateLoaderState(false)
                when (result) {
                    is NetworkResult.Success -> {
                        val invoiceDetails = result.data
                        Log.d("BASKET", invoiceDetails?.invoiceSummary.toString())
                        // The step is set to REVIEW_SUMMARY on a copy, so the destination opens at
                        // that step with the courier details already attached.
                        navigateToNextStep(
                            navController,
                            updateVehicleInformationExtra.copy(step = UpdateVehicleInfoSteps.REVIEW_SUMMARY.step)
                        )
                    }

                    else -> updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    private fun navigateToNextStep(
        navController: NavController,
        updateVehicleInformationExtra: UpdateVehicleInformationExtra
    ) {
        UpdateVehicleUpdateInformationScreenRoute.navigateTo(navController, updateVehicleInformationExtra)
    }

    private fun updateLoaderState(isLoading: Boolean) {
        // The update is atomic, so changing the loader keeps the error and profile fields as they
        // are.
        _uiDeliveryDetailsState.update { currentState ->
            currentState.copy(
                isLoading = isLoading,
            )
        }
    }


    /**
     * Sets the error and the sheet flag together in one update. Calling it with null and false
     * clears both.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiDeliveryDetailsState.update { currentState ->
            currentState.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }
}
