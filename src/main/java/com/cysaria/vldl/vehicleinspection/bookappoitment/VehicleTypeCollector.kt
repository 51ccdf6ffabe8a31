/*
 * Collects the allowed-vehicle-types result into the view model's UI state. Every emission first
 * hides the loader. On success, VehicleTypeUpdate fills the types and their names; on failure, the
 * message goes to the view model's error parsing.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.AllowedVehiclesType
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class VehicleTypeCollector(private val viewModel: BookAppoitmentViewModel): FlowCollector<NetworkResult<List<AllowedVehiclesType>>> {
    override suspend fun emit(value: NetworkResult<List<AllowedVehiclesType>>) {
        // Loader not showing
        viewModel._uiState.value = viewModel.uiState.value.build(VehicleTypeHideLoader)
        if (value is NetworkResult.Success) {
            // A new list on each success rebuilds the name list instead of adding to an old one.
            val listType =  mutableListOf<String>()
            viewModel._uiState.value = viewModel.uiState.value.build(VehicleTypeUpdate(
                value, listType))

        } else {
            //Handle failure API response and get the system generated error message using below function
            viewModel.parseErrorMessage(value.message)
        }
    }
}
