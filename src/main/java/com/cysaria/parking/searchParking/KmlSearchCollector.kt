/*
 * Turns zone-search network results into map and UI state. A success with features passes the
 * first feature's centroid to updatePolygons. On HUAWEI devices it also moves the HMS camera to
 * that centroid and applies KmlSearchHuaweiMove. A success with no features shows the zone-format
 * error sheet, and any other result goes to parseErrorMessage.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.MapZoneResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class KmlSearchCollector(
    private val scope: CoroutineScope,
    private val viewModel: ParkingMainViewModel,
) : FlowCollector<NetworkResult<MapZoneResponse?>> {
    override suspend fun emit(value: NetworkResult<MapZoneResponse?>) {
        when (value) {
            is NetworkResult.Success -> {
                value.data?.let {
                    val featuresList = it.features
                    if (featuresList != null && featuresList.isNotEmpty()) {
                        val centroid = featuresList.firstOrNull()?.centroid
                        // The 0.0 fallbacks reach only the HUAWEI branch below, since
                        // updatePolygons runs only when a centroid exists.
                        val lat = centroid?.y ?: 0.0
                        val lng = centroid?.x ?: 0.0
                        if (centroid != null) {
                            viewModel.updatePolygons(featuresList, lat, lng)
                        } else {
                            println("Centroid is empty")
                        }

                        if (viewModel.deviceType == "HUAWEI") {
                            viewModel.hMSParkingHelper?.onCameraChangePosition(lat, lng)
                            viewModel._uiState.value = viewModel.uiState.value.build(KmlSearchHuaweiMove)
                        }
                    } else {
                        // A null features list and an empty one both end here.
                        viewModel._uiState.value = viewModel.uiState.value.build(KmlSearchEmptyErrorSheet)
                        println("List is Empty")
                    }
                } ?: run {
                    // Null data only logs, so the UI state is left unchanged.
                    println("Whole object is null")
                }
            }

            else -> {
                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}
