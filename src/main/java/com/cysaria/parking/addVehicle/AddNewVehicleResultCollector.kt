/*
 * Handles the result of the add-vehicle request. Each emission first clears the loading flag in
 * the view model's state. A success navigates to the success destination, built from the response
 * and falling back to the form's current values, then sets the repository's reload-vehicles flag.
 * Any other result goes to the view model's error message parsing.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.AddNewVehicleResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AddNewVehicleResultCollector(private val viewModel: AddNewVehicleViewModel) :
    FlowCollector<NetworkResult<AddNewVehicleResponse>> {
    override suspend fun emit(value: NetworkResult<AddNewVehicleResponse>) {
        // The flag is cleared before branching, so loading ends on failure as well as on success.
        viewModel._uiState.value =
            (viewModel.uiState.value as AddNewVehicleState).build(AddNewVehicleStopLoading)
        if (value is NetworkResult.Success) {
            val successData = value.data
            // A null response body or a null field falls back to the value already typed into the
            // form.
            val plate =
                successData?.plateNumber ?: (viewModel.uiState.value as AddNewVehicleState).plateNumber
            // Emirate id 10 always uses the fixed plate code "0000"
            val code =
                if ((viewModel.uiState.value as AddNewVehicleState).selectedEmirateId == 10) {
                    "0000"
                } else {
                    successData?.plateCode ?: (viewModel.uiState.value as AddNewVehicleState).plateCode
                }
            // This argument is the id of the selected plate type, not the plate code chosen above.
            val plateCode =
                (viewModel.uiState.value as AddNewVehicleState).vehiclePlateType.id.toString()
            viewModel.navController.navigate(
                ParkingDirection.addNewVehicleSuccess(
                    plate,
                    code,
                    plateCode,
                    successData?.plateCategoryId.toString()
                ).destination
            )
            // The flag is set only after navigate has been called.
            viewModel.parkingRepository.setReloadVehiclesFlag(true)
        } else {
            viewModel.parseErrorMessage(value.message)
        }
    }
}
