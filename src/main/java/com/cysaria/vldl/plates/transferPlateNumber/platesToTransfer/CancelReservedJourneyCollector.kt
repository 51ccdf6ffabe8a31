/*
 * Handles a reserved-journey cancellation response: on success it first clears the reserved flag
 * and plates, then asks the view model to fetch the active reserved journeys again; other results
 * go to the error handler.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

internal class CancelReservedJourneyCollector(
    private val viewModel: PlateNumberToTransferViewModel,
) : FlowCollector<NetworkResult<Unit>> {

    override suspend fun emit(value: NetworkResult<Unit>) {
        when (value) {
            is NetworkResult.Success -> {
                viewModel.updateUiState(CancelReservedJourneyUpdate)
                viewModel.getActiveReservedJourneys()
            }
            else -> viewModel.handleErrorResponse(value.message)
        }
    }
}
