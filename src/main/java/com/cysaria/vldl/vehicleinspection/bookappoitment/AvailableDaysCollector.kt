/*
 * Turns each available-days network result into UI state. The loader flag is cleared before
 * anything else, so it goes off on failure too. Success stores the appointment days, and any other
 * result passes its message to the view model's error parsing.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityDayResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AvailableDaysCollector(
    private val viewModel: BookAppoitmentViewModel
) : FlowCollector<NetworkResult<CheckAvailibilityDayResponse>> {

    override suspend fun emit(result: NetworkResult<CheckAvailibilityDayResponse>) {
        val days = mutableListOf<String>()
        viewModel._uiState.value = viewModel.uiState.value.build(HideAvailableDaysLoader)


        if (result is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value.build(
                SetAvailableDaysState(result)
            )
        } else {
            viewModel.parseErrorMessage(result.message)
        }
    }
}
