/*
 * Handles each zone lookup result emitted by a flow, writing new states into the shared view
 * model. Every emission first clears loading. A success hands the returned features and this
 * collector's coordinates to updatePolygons. Any other result clears loading and passes the
 * result's message to parseErrorMessage.
 */
package com.cysaria.parking.searchParking

import android.util.Log

import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.MapZoneResponse

import kotlinx.coroutines.flow.FlowCollector

class FetchRemoteZoneCollector(
    private val viewModel: ParkingMainViewModel,
    private val latitude: String,
    private val longitude: String
) : FlowCollector<NetworkResult<MapZoneResponse>> {

    override suspend fun emit(result: NetworkResult<MapZoneResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(FetchRemoteZoneHideLoadingFirst)
        Log.e("Zones", result.toString())
        if (result is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value.build(FetchRemoteZoneHideLoadingSuccess)
            val data = result.data
            // A success with null data stops here after clearing loading, leaving the polygons as
            // they were.
            data?.let {
                viewModel.updatePolygons(
                    it.features,
                    latitude.toDouble(),
                    longitude.toDouble()
                )
            }
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build(FetchRemoteZoneHideLoadingError)
            viewModel.parseErrorMessage(result.message)
        }
    }
}
