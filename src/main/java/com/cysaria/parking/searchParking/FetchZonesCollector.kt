/*
 * Handles map zone results for the coordinates given at construction. Every emission clears the
 * loading flag and logs the result. On success the zone features go to updatePolygons; otherwise
 * the error state is applied and the message parsed.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.MapZoneResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FetchZonesCollector(
    private val viewModel: ParkingMainViewModel,
    private val latitude: String,
    private val longitude: String
) : FlowCollector<NetworkResult<MapZoneResponse>> {
    override suspend fun emit(result: NetworkResult<MapZoneResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(FetchZonesStopLoading)
        Log.e("Zones", result.toString())

        if (result is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value.build(FetchZonesSuccessStopLoading)
            // Missing data or features skips the polygon update; a coordinate string that fails to
            // parse becomes 0.0, so "abc" is passed on as 0.0.
            result.data?.features?.let { features ->
                viewModel.updatePolygons(
                    features,
                    latitude.toDoubleOrNull() ?: 0.0,
                    longitude.toDoubleOrNull() ?: 0.0
                )
            }
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build(FetchZonesErrorStopLoading)
            viewModel.parseErrorMessage(result.message)
        }
    }
}
