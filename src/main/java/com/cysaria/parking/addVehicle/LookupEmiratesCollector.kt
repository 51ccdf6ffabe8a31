/*
 * Handles the emirates lookup result. Loading is cleared on every emission. On success a non-null
 * list is stored in the state. A failure message goes to the view model's error parser.
 */
package com.cysaria.parking.addVehicle

import android.util.Log
import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.EmirateLookUpResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LookupEmiratesCollector(private val viewModel: AddNewVehicleViewModel) :
    FlowCollector<NetworkResult<List<EmirateLookUpResponse>>> {
    override suspend fun emit(value: NetworkResult<List<EmirateLookUpResponse>>) {
        viewModel._uiState.value =
            (viewModel.uiState.value as AddNewVehicleState).build(LookupEmiratesStopLoading)
        if (value is NetworkResult.Success) {
            val result = value.data
            Log.e("lookUpSuccess", result.toString())
            // Null data on success keeps the earlier emirates list and only the loading change is
            // applied.
            result?.let {
                viewModel._uiState.value =
                    (viewModel.uiState.value as AddNewVehicleState).build(LookupEmiratesLoaded(it))
            }
        } else {
            viewModel.parseErrorMessage(value.message)
        }
    }
}
