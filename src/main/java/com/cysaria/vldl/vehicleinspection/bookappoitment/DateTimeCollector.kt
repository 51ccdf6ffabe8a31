/*
 * Handles each availability-day response by hiding the loader first. It then either stores the
 * returned days in the UI state through AvailableDaysSetter or passes the response message to the
 * view model's error parsing.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityDayResponse

import kotlinx.coroutines.flow.FlowCollector

internal class DateTimeCollector(
    private val viewModel: BookAppoitmentViewModel,
) : FlowCollector<NetworkResult<CheckAvailibilityDayResponse>> {
    override suspend fun emit(networkResponse: NetworkResult<CheckAvailibilityDayResponse>) {
        // This runs before the success check, so a failed request also clears the loader.
        viewModel._uiState.value = viewModel.uiState.value.build(HideDateTimeLoader)
        if (networkResponse is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value.build(AvailableDaysSetter(networkResponse))
        } else {
            viewModel.parseErrorMessage(networkResponse.message)
        }
    }
}
