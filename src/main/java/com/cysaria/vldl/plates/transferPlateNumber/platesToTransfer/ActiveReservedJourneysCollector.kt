/*
 * Decides from the reserved-journey response whether a basket already exists. A non-empty basket
 * reference starts loading its journeys by reference and marks the plate reserved. A null or empty
 * reference, including null data, falls back to loading active journeys. Non-success results go to
 * error handling.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.transferPlate.response.LoadReservedActiveJourneyResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveReservedJourneysCollector(
    private val viewModel: PlateNumberToTransferViewModel
) : FlowCollector<NetworkResult<LoadReservedActiveJourneyResponse>> {
    override suspend fun emit(result: NetworkResult<LoadReservedActiveJourneyResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                val basketReference = result.data?.basketReferenceNo
                if (!basketReference.isNullOrEmpty()) {
                    viewModel.getActiveJourneysByReference(basketReference)
                    viewModel.updateUiState(ActiveReservedJourneysUiUpdate)
                } else {
                    viewModel.getActiveJourneys()
                }
            }

            else -> {
                viewModel.handleErrorResponse(result.message)
            }
        }
    }
}
