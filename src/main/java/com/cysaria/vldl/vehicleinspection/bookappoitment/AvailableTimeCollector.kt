/*
 * Turns each available-time network result into UI state. The loader is hidden first, so it also
 * goes off on failure. Success stores the time slots and their formatted labels, while other
 * results send their message to error parsing.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.TimeResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AvailableTimeCollector(
    private val viewModel: BookAppoitmentViewModel
) : FlowCollector<NetworkResult<List<TimeResponse>>> {

    override suspend fun emit(result: NetworkResult<List<TimeResponse>>) {
        viewModel._uiState.value = viewModel.uiState.value.build(HideAvailableTimeLoader)

        if (result is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value.build(
                SetAvailableTimeState(result)
            )
        } else {
            viewModel.parseErrorMessage(result.message)
        }
    }
}
