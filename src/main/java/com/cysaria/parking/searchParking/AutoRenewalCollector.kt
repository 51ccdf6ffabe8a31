/*
 * Handles each auto-renewal network result. The loading flag is cleared first. Success and no
 * content are treated alike and turn off auto-renewal on the selected ticket in the list. Any
 * other result is passed to the view model's error parsing.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.AutoRenewalResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AutoRenewalCollector(private val viewModel: ParkingMainViewModel) : FlowCollector<NetworkResult<AutoRenewalResponse>> {
    override suspend fun emit(result: NetworkResult<AutoRenewalResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(AutoRenewalStopLoading)
        if (result is NetworkResult.Success || result is NetworkResult.NoContent) {
            viewModel._uiState.value = viewModel.uiState.value.build(AutoRenewalMarkRenewed)
        } else {
            viewModel.parseErrorMessage(result.message)
        }
    }
}
