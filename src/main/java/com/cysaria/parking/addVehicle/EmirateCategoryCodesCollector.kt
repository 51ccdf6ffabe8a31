/*
 * Handles the plate code lookup result. Loading is cleared on every emission. On success the
 * non-null list is stored through the loaded update. Any other result has its message passed to
 * the view model's error parser.
 */
package com.cysaria.parking.addVehicle

import android.util.Log
import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.PlateCodeLookUpResponse
import kotlinx.coroutines.flow.FlowCollector

internal class EmirateCategoryCodesCollector(private val viewModel: AddNewVehicleViewModel) :
    FlowCollector<NetworkResult<List<PlateCodeLookUpResponse>>> {
    override suspend fun emit(value: NetworkResult<List<PlateCodeLookUpResponse>>) {
        viewModel._uiState.value =
            (viewModel.uiState.value as AddNewVehicleState).build(EmirateCategoryCodesStopLoading)
        if (value is NetworkResult.Success) {
            val result = value.data
            Log.e("lookUpCodeSuccess", result.toString())
            // Null data on success leaves the previously stored code list unchanged.
            result?.let {
                viewModel._uiState.value =
                    (viewModel.uiState.value as AddNewVehicleState).build(EmirateCategoryCodesLoaded(it))
            }
        } else {
            viewModel.parseErrorMessage(value.message)
        }
    }
}
