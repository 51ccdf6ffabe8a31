/*
 * Routes the active-journeys result. A non-empty list is split by owner type into seller and buyer
 * plates and shown as in progress. An empty or null list falls back to getPlate. Any non-success
 * result goes to handleErrorResponse.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.transferPlate.response.JourneyResponse

import kotlinx.coroutines.flow.FlowCollector

internal class ActiveJourneysCollector(
    private val viewModel: PlateNumberToTransferViewModel,
) : FlowCollector<NetworkResult<List<JourneyResponse>>> {

    override suspend fun emit(value: NetworkResult<List<JourneyResponse>>) {
        when (value) {
            is NetworkResult.Success -> {
                val list = value.data.orEmpty()
                if (list.isNotEmpty()) {
                    // Owner types are matched exactly, so a journey marked neither SELLER nor
                    // BUYER lands in neither list, and a null toPlatesInfo result is dropped.
                    val sellPlates = list
                        .filter { it.journeyOwnerType == "SELLER" }
                        .mapNotNull { with(viewModel) { it.toPlatesInfo() } }
                    val buyPlates = list
                        .filter { it.journeyOwnerType == "BUYER" }
                        .mapNotNull { with(viewModel) { it.toPlatesInfo() } }
                    viewModel.updateUiState(ActiveJourneysUpdate(buyPlates, sellPlates))
                } else {
                    viewModel.getPlate()
                }
            }
            else -> {
                viewModel.handleErrorResponse(value.message)
            }
        }
    }
}
