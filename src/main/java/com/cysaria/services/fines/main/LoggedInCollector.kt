/*
 * Collects logged-in fine lookup results. The loader is turned off first, a success is passed to
 * handleFineLookupApiSuccessResponse, and every outcome resets the list state to IDLE.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.network.NetworkResult
import com.cysaria.common.states.ListState
import com.cysaria.services.dao.salik.FetchFinesResponse

import kotlinx.coroutines.flow.FlowCollector

private class LoggedInCollector(private val viewModel: FineMainViewModel) :
    FlowCollector<NetworkResult<FetchFinesResponse>> {
    override suspend fun emit(result: NetworkResult<FetchFinesResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(LoggedInLoaderOff)

        if (result is NetworkResult.Success) {
            viewModel.handleFineLookupApiSuccessResponse(result)
            viewModel.listState = ListState.IDLE
        } else {
            viewModel.listState = ListState.IDLE
        }
    }
}
