/*
 * Exposes PossessionState as a read-only StateFlow and turns a service choice into navigation. The
 * screen hands over its NavController through setController. After that, each selection records
 * the chosen item in state and routes to the transfer-certificate or import screen, passing the
 * VehicleRegistrationExtra along. Any other option only updates state. All state changes go
 * through an atomic update with copy.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.navigation.vehicleregistration.PossessionImportScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.PossessionTransferCertificateRoute
import com.cysaria.vldl.vehicleregistration.utils.PossessionNonRegisteredVehicle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class PossessionVM @Inject constructor(
) : VLBaseViewModel(){


    private val _uiState = MutableStateFlow(PossessionState())
    val uiState :StateFlow<PossessionState> = _uiState


    /**
     * Stores the controller in the inherited field that onServiceSelected navigates with, so call
     * this first.
     */
    fun setController(controller: NavController) {
        navController = controller
    }

    fun onServiceSelected(item : PossessionNonRegisteredVehicle , vehicleRegistrationExtra: VehicleRegistrationExtra){
        // Clears any loading flag before the state change and navigation.
        updateLoaderState(isLoading = false)
        _uiState.update { state->
            state.copy(selectedService = item)
        }
        when(item){
            PossessionNonRegisteredVehicle.TRANSFER_CERTIFICATE -> {
                PossessionTransferCertificateRoute.navigateTo(
                    navController = navController,
                    extra = vehicleRegistrationExtra
                )
            }
            PossessionNonRegisteredVehicle.IMPORT_OUTSIDE_UAE -> {
                PossessionImportScreenRoute.navigateTo(
                    navController = navController,
                    extra = vehicleRegistrationExtra
                )
            }
            else -> {}
        }
    }




    private fun updateLoaderState(isLoading: Boolean) {
        _uiState.update { state ->
            state.copy(isLoading = isLoading)
        }
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        // Sets the error and its display flag in one atomic update, so collectors never see one
        // changed without the other.
        _uiState.update { state ->
            state.copy(errorEntity = errorEntity, isShowErrorMessage = isShowErrorBottomSheet)
        }
    }

}
