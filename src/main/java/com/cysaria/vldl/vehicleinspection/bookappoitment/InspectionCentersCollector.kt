/*
 * Hides the loader on each inspection-centers response. On success it gives every center its
 * distance from the user, sorts nearest first, and stores the list both in the view model's
 * temporary list and in the UI state. A failed response goes to the view model's error parsing.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionCenterResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

internal class InspectionCentersCollector(
    private val viewModel: BookAppoitmentViewModel,
) : FlowCollector<NetworkResult<InspectionCenterResponse>> {
    override suspend fun emit(networkResponse: NetworkResult<InspectionCenterResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(HideInspectionCentersLoader)
        if (networkResponse is NetworkResult.Success) {
            // Distance is recomputed from each center's coordinates, replacing any value in the
            // response. It is stored as a string so that DistanceComparator can parse it back.
            val centers = networkResponse.data?.centers
                ?.map { center ->
                    center.copy(
                        distance = viewModel.calculateDistanceFromUserInKilometers(
                            center.latitude,
                            center.longitude,
                        ).toString(),
                    )
                }?.sortedWith(DistanceComparator())
            // A success with null data or null centers leaves both lists unchanged.
            if (centers != null) {
                viewModel.tempInspectionList = centers
                viewModel._uiState.value = viewModel.uiState.value.build(InspectionCentersSetter(centers))
            }
        } else {
            viewModel.parseErrorMessage(networkResponse.message)
        }
    }
}
