/*
 * Runs the delivery-center step of a vehicle license renewal. It submits the basket journey
 * through the repository, publishes loading and error flags as a state flow, and moves on to the
 * next screen. submitJourneyRenewVL turns the loader on and collects the repository flow in the
 * view model's scope. On each emission it turns the loader off, then either advances to the
 * review-summary step or records an error for the bottom sheet. A separate Compose camera state
 * holds the map position, outside the flow state.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleSteps
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.vehicle.BasketJourneyRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainStepsScreenRoute
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleSelectCenterScreenRoute
import com.cysaria.vldl.repository.VehicleLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RenewVLDeliveryCenterVM @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository
) : ViewModel() {

    /**
     * All screen state lives in this one flow; each change goes through update with copy, so only
     * the named fields change and the rest keep their values.
     */
    private val _uiCenterState: MutableStateFlow<RenewVLDeliveryCenterState> =
        MutableStateFlow(RenewVLDeliveryCenterState())
    val uiCenterState: StateFlow<RenewVLDeliveryCenterState> = _uiCenterState

    // Map
    var cameraPositionState: CameraPositionState by mutableStateOf(
        CameraPositionState(
            CameraPosition.fromLatLngZoom(
                LatLng(
                    25.150911,
                    55.419547
                ), 20f
            )
        )
    )

    fun submitJourneyRenewVL(navController: NavController, renewVehicleExtra: RenewVehicleExtra) {
        updateLoader(true)
        // A null basket reference is sent as an empty string, so the request is still made.
        val request = BasketJourneyRequest(renewVehicleExtra.basketRefNo ?: "")
        viewModelScope.launch {
            vehicleLicenseRepository.submitJourneyRenewVL(
                IdentityVerificationManager.getInstance().licensingAuth,
                request
            ).collect {
                // The loader is cleared on every emission before branching, so both success and
                // failure leave isLoading false.
                updateLoader(false)
                when (it) {
                    is NetworkResult.Success -> {
                        Log.e("BASKET", it.data?.referenceNo.toString())
                        val step: Int = RenewVehicleSteps.REVIEW_SUMMARY.step
                        // The step is set to REVIEW_SUMMARY, and the returned referenceNo replaces
                        // the basket reference. If the response data or its referenceNo is null,
                        // the existing basketRefNo is kept.
                        navigateToNextStep(
                            navController,
                            renewVehicleExtra.copy(step = step, basketRefNo = it.data?.referenceNo ?: renewVehicleExtra.basketRefNo)
                        )
                    }

                    else -> {
                        // Any result that is not Success stores the converted error and sets the
                        // flag that shows the error bottom sheet.
                        updateErrorState(it.asErrorEntity(), true)
                    }
                }
            }
        }
    }


    // Helpers
    private fun updateLoader(isLoading: Boolean) {
        _uiCenterState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Callers can pass null and false to clear the error and hide the sheet.
     */
    fun updateErrorState(error: ErrorEntity?, showErrorBottomSheet: Boolean) {
        _uiCenterState.update {
            it.copy(
                errorEntity = error,
                isShowErrorBottomSheet = showErrorBottomSheet
            )
        }
    }

    private fun navigateToNextStep(
        navController: NavController,
        renewVehicleExtra: RenewVehicleExtra
    ) {
        RenewVehicleMainStepsScreenRoute.navigateTo(navController, renewVehicleExtra)
    }

    /**
     * Passes the extra on unchanged, keeping its step and basket reference.
     */
    fun navigateToCenters(navController: NavController, renewVehicleExtra: RenewVehicleExtra) {
        RenewVehicleSelectCenterScreenRoute.navigateTo(navController, renewVehicleExtra)
    }
}
