/*
 * Collects the vehicle details response. The loader is hidden on every emission. A success that
 * carries data pushes a RenewVehicleSheetUpdate into the UI state, and any other result passes its
 * message to parseErrorMessage.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class VehicleDetailsCollector(
    private val viewModel: ServicesViewModel,
    private val vehicle: VehicleLicenseResponse
) : FlowCollector<NetworkResult<VehicleDetailsResponse>> {

    override suspend fun emit(result: NetworkResult<VehicleDetailsResponse>) {
        viewModel.hideLoader()

        when(result) {
            is NetworkResult.Success -> {
                // A success with null data changes no state and shows no error.
                result.data?.let {
                    viewModel._uiState.value = viewModel.uiState.value.build(
                        RenewVehicleSheetUpdate(vehicle, result)
                    )
                }
            }

            else ->
                viewModel.parseErrorMessage(result.message)
        }
    }
}
