/*
 * Runs the courier step of vehicle registration. moveCourierPhase turns the loader on and asks the
 * repository to move the basket into the courier phase. On success it goes to the review-signature
 * step; otherwise it reports the error through updateErrorState. setController must be called
 * before a result arrives, because navigation uses the navController it assigns. Loading changes
 * are published through uiDeliveryDetailsState.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.deliverydetails

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationSteps
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainStepsScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.registrationsteps.VehicleRegistrationStepsVM

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeliveryDetailsVM @Inject constructor(
  private val vehicleRegistrationRepository: VehicleRegistrationRepository
) : VehicleRegistrationStepsVM()  {

    private val _uiDeliveryDetailsState = MutableStateFlow(DeliveryDetailsState())
    val uiDeliveryDetailsState: StateFlow<DeliveryDetailsState> = _uiDeliveryDetailsState


    fun setController(controller: NavController) {
        navController = controller
    }

    fun moveCourierPhase(vehicleRegistrationExtra: VehicleRegistrationExtra) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationExtra.basketRefNo?.let {
                // The loader is cleared on every emitted result before that result is checked. A
                // Success result navigates, and any other result is passed on as an error entity.
                vehicleRegistrationRepository.moveCourierPhase(it).collect { result ->
                    updateLoader(false)
                    if(result is NetworkResult.Success){
                        navigateToNextStep(vehicleRegistrationExtra)
                    }else{
                        updateErrorState(
                            result.asErrorEntity(),
                            true
                        )
                    }
                }
            }
        }
    }

    private fun navigateToNextStep( vehicleRegistrationExtra: VehicleRegistrationExtra) {
        // The copy keeps every other registration field and changes only the step, which is set to
        // REVIEW_SIGNATURE's step, before routing to the main steps screen.
        VehicleRegistrationMainStepsScreenRoute.navigateTo(navController, vehicleRegistrationExtra.copy(step = VehicleRegistrationSteps.REVIEW_SIGNATURE.step))
    }

    private fun updateLoader(isLoading: Boolean) {
        // update applies the copy atomically, so concurrent loader changes do not overwrite other
        // state fields.
        _uiDeliveryDetailsState.update { state ->
            state.copy(
                isLoading = isLoading
            )
        }
    }
}
