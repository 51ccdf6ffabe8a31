/*
 * Turns each network result for zone timing details into UI state updates on the view model. It
 * logs the data, clears the loading flag, and on success applies the details with the first tariff
 * marked selected. Otherwise it hands the error message to the view model.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.ParkingZoneTimingDetailResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ZoneTimingDetailsCollector(
    private val viewModel: ParkingMainViewModel
) : FlowCollector<NetworkResult<ParkingZoneTimingDetailResponse>> {

    override suspend fun emit(value: NetworkResult<ParkingZoneTimingDetailResponse>) {
        Log.e("TimingDetails", value.data.toString())
        // Loading ends before the result is checked, so failures also stop it.
        viewModel._uiState.value = (viewModel.uiState.value as SearchParkingState).build {
            isLoading = false
        }
        if (value is NetworkResult.Success) {
            value.data?.let { zoneTimingDetails ->

                // Preselect the first tariff
                if (zoneTimingDetails.zoneTariffs.isNotEmpty()) {
                    // For example, tariffs [A, B, C] become [A selected, B, C]. The others keep
                    // their own isSelected values, and the response object's list is replaced in
                    // place.
                    zoneTimingDetails.zoneTariffs =zoneTimingDetails.zoneTariffs.mapIndexed{index,it ->
                        if(index==0)it.copy(isSelected = true)
                        else it
                    }
                }
                viewModel._uiState.value =
                    (viewModel.uiState.value as SearchParkingState).build(
                        ZoneTimingDetailsApplied(zoneTimingDetails, viewModel)
                    )
            }
        } else {
            // Only non-success results reach here. A success with null data updates nothing beyond
            // the loading flag.
            viewModel.parseErrorMessage(value.message)
        }
    }
}
