/*
 * Handles the result of loading reserved active journeys by basket reference. On success, each
 * application becomes plate info tagged with the basket reference (empty if absent). State gets
 * both list and response before active journeys are requested; other results go to error handling.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.transferPlate.response.LoadReservedActiveJourneyByReference
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveJourneysByReferenceCollector(
    private val viewModel: PlateNumberToTransferViewModel
) : FlowCollector<NetworkResult<LoadReservedActiveJourneyByReference>> {
    override suspend fun emit(result: NetworkResult<LoadReservedActiveJourneyByReference>) {
        when (result) {
            is NetworkResult.Success -> {
                // A success with null data changes no state and requests nothing further.
                result.data?.let {
                    val reservedPlatesFromInfo = it.applications?.map { plateInfo ->
                        with(viewModel) { plateInfo.toPlatesInfo(it.basketReferenceNo ?: "") }
                    }
                    viewModel.updateUiState(ActiveJourneysByReferenceUpdate(reservedPlatesFromInfo, it))
                    viewModel.getActiveJourneys()
                }
            }

            else -> {
                viewModel.handleErrorResponse(result.message)
            }
        }
    }
}
