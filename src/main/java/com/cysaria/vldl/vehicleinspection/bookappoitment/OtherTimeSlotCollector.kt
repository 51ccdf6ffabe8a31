/*
 * Handles each result of the time-slot request. The loader is cleared first on any outcome, a
 * success is applied through an OtherTimeSlotListUpdate step, and any other result passes its
 * message to the view model's error parser.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.TimeResponse

import kotlinx.coroutines.flow.FlowCollector

class OtherTimeSlotCollector(private val viewModel: BookAppoitmentViewModel):
    FlowCollector<NetworkResult<List<TimeResponse>>> {
    override suspend fun emit(response: NetworkResult<List<TimeResponse>>) {
        viewModel._uiState.value = viewModel.uiState.value.build(OtherTimeSlotLoadingFalse)
        if (response is NetworkResult.Success) {
            viewModel._uiState.value =
                viewModel.uiState.value.build(OtherTimeSlotListUpdate(response))
        } else {
            viewModel.parseErrorMessage(response.message)
        }
    }
}
