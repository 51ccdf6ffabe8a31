/*
 * Turns each allowed-vehicles network result into UI state: the loader flag is cleared first, then
 * success stores the vehicle list and failure goes to the view model's error parsing.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.AllowedVehiclesType
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class AllowedVehiclesCollector(
    private val viewModel: BookAppoitmentViewModel
) : FlowCollector<NetworkResult<List<AllowedVehiclesType>>> {

    override suspend fun emit(result: NetworkResult<List<AllowedVehiclesType>>) {
        viewModel._uiState.value = viewModel.uiState.value.build(HideAllowedVehiclesLoader)

        if (result is NetworkResult.Success) {
            // A new list is made for each emission, so descriptions from earlier results are not
            // carried over.
            val listType: MutableList<String> = mutableListOf()
            viewModel._uiState.value = viewModel.uiState.value.build(
                SetAllowedVehiclesState(result, listType)
            )
        } else {
            viewModel.parseErrorMessage(result.message)
        }
    }
}
