/*
 * Drives the service-center step of vehicle registration, exposing loading state as a flow and a
 * map camera for the screen. The screen hands in a NavController through setController, and the
 * two navigation methods later use it. getCenterDetails raises the loader, collects centers from
 * the repository for a basket reference and clears the loader on each result. On success it looks
 * up the center for a trade license number; otherwise it reports the error through the base class.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationSteps
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainSelectServiceScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainStepsScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.registrationsteps.VehicleRegistrationStepsVM

import android.util.Log

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ServiceCenterViewModel @Inject constructor(
    private val vehicleRegistrationRepository: VehicleRegistrationRepository
) : VehicleRegistrationStepsVM() {

    /**
     * Stores the controller in the inherited navController field, which navigateToNextStep and
     * navigateToCenters read, so call this before either of them.
     */
    fun setController(navController: NavController){
        this.navController = navController
    }

    /**
     * Only updateLoader writes to this flow, and the public StateFlow exposes it read-only.
     */
    private val _uiCenterState = MutableStateFlow(ServiceCenterState())
    val uiCenterState: StateFlow<ServiceCenterState> = _uiCenterState

    /**
     * Held in Compose state, so assigning a new CameraPositionState recomposes its readers; it
     * starts at fixed coordinates with zoom 20.
     */
    var cameraPositionState: CameraPositionState by mutableStateOf(
        CameraPositionState(
            position = CameraPosition.fromLatLngZoom(LatLng(25.150911, 55.419547), 20f)
        )
    )
    
    fun getCenterDetails(tradeLicenseNo: String?,basketRef:String) {
        updateLoader(true)
        viewModelScope.launch {
            // Every emission from the repository flow clears the loader, whether it succeeded or
            // failed.
            vehicleRegistrationRepository.getCenters(basketRef).collect { result ->
                updateLoader(false)
                if (result is NetworkResult.Success) {
                    Log.d("getCenterDetails result","${result.data} $tradeLicenseNo")
                    // The last center matching the trade license number wins
                    val centerDetails = result.data?.lastOrNull { it.tradeLicenseNumber == tradeLicenseNo }
                    // If data is null or no center matches, centerDetails is null and nothing is
                    // printed; a null tradeLicenseNo matches only centers whose number is also
                    // null.
                    centerDetails?.let { println(it) }
                } else {
                    // Any non-success result is mapped to an error entity and passed, with true,
                    // to the base class error handler.
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    private fun updateLoader(loading: Boolean) {
        _uiCenterState.update { it.copy(isLoading = loading) }
    }

    /**
     * Passes the extra on with its step set to REVIEW_SIGNATURE's step value.
     */
    fun navigateToNextStep(vehicleRegistrationExtra: VehicleRegistrationExtra) {
        VehicleRegistrationMainStepsScreenRoute.navigateTo(
            navController,
            vehicleRegistrationExtra.copy(
                step = VehicleRegistrationSteps.REVIEW_SIGNATURE.step
            ),
        )
    }

    /**
     * Passes the extra unchanged to the center-selection screen route.
     */
    fun navigateToCenters(vehicleRegistrationExtra: VehicleRegistrationExtra) {
        VehicleRegistrationMainSelectServiceScreenRoute.navigateToCenterScreen(
            navController, vehicleRegistrationExtra)
    }

}
