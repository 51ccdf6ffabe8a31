/*
 * Collects guest mode fine lookup results. The loader is cleared first, a success is passed to the
 * view model's handler, and the list state goes back to IDLE whether or not the call succeeded.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.network.NetworkResult
import com.cysaria.common.states.ListState
import com.cysaria.services.dao.salik.FetchFinesResponse

import kotlinx.coroutines.flow.FlowCollector

private class GuestModeCollector(private val viewModel: FineMainViewModel) :
    FlowCollector<NetworkResult<FetchFinesResponse>> {
    override suspend fun emit(result: NetworkResult<FetchFinesResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(GuestModeLoaderOff)

        if (result is NetworkResult.Success) {
            viewModel.handleFineLookupApiSuccessResponse(result)
            viewModel.listState = ListState.IDLE
        } else {
            viewModel.listState = ListState.IDLE
        }
    }
}
