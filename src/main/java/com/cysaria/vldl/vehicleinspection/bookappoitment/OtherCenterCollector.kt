/*
 * Receives each result of the inspection-center request for the view model. The loader is cleared
 * on any outcome. A success gives every center its distance from the user, sorts them nearest
 * first, and both stores and publishes that list. Any other result passes its message to the view
 * model's error parser.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionCenterResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

class OtherCenterCollector(
    private val viewModel: BookAppoitmentViewModel
) : FlowCollector<NetworkResult<InspectionCenterResponse>> {
    override suspend fun emit(response: NetworkResult<InspectionCenterResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(OtherCenterLoadingFalse)
        if (response is NetworkResult.Success) {
            // Null data on success leaves the list as it was; only the loader is cleared.
            response.data?.let {
                val list =
                    it.centers.map { center ->
                        val distance =
                            viewModel.calculateDistanceFromUserInKilometers(
                                center.latitude,
                                center.longitude
                            )
                        val distanceString = distance.toString()
                        center.copy(distance = distanceString)
                    }.sortedWith(InspectionCenterDistanceComparator())

                viewModel.tempInspectionList = list
                viewModel._uiState.value =
                    viewModel.uiState.value.build(OtherCenterListUpdate(list))
            }

        } else {
            viewModel.parseErrorMessage(response.message)
        }

    }
}
