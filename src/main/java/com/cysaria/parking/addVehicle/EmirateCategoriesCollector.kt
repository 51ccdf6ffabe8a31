/*
 * Handles the category lookup result. It clears loading, then on success stores the list and
 * starts the emirates lookup for the first category. On failure it forwards the message to the
 * error parser.
 */
package com.cysaria.parking.addVehicle

import android.util.Log
import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.CategoriesLookUpResponse
import kotlinx.coroutines.flow.FlowCollector

internal class EmirateCategoriesCollector(private val viewModel: AddNewVehicleViewModel) :
    FlowCollector<NetworkResult<List<CategoriesLookUpResponse>>> {
    override suspend fun emit(value: NetworkResult<List<CategoriesLookUpResponse>>) {
        viewModel._uiState.value =
            (viewModel.uiState.value as AddNewVehicleState).build(EmirateCategoriesStopLoading)
        if (value is NetworkResult.Success) {
            val result = value.data
            Log.e("lookUpCatSuccess", result.toString())
            // A success with null data changes nothing beyond the loading flag.
            result?.let {
                viewModel._uiState.value =
                    (viewModel.uiState.value as AddNewVehicleState).build(EmirateCategoriesLoaded(it))
                // An empty list falls back to category id 1, so the emirates lookup still runs.
                viewModel.getLookupEmirates(it.firstOrNull()?.id ?: 1)
                // Plate codes are fetched only for category 1. For example, an empty list defaults
                // to 1 and triggers both lookups, while a first id of 3 triggers only the emirates
                // lookup.
                if ((it.firstOrNull()?.id ?: 1) == 1) viewModel.getEmirateCategoryCodes()
            }
        } else {
            viewModel.parseErrorMessage(value.message)
        }
    }
}
