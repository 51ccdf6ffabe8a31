/*
 * Collects the results of a filtered fine lookup. Each result first clears the loader in the UI
 * state. A success then goes to the view model's handler. The list state returns to IDLE on every
 * outcome, and a failure shows no message here.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.network.NetworkResult
import com.cysaria.common.states.ListState
import com.cysaria.services.dao.salik.FetchFinesResponse

import kotlinx.coroutines.flow.FlowCollector

private class FetchFinesByFilterCollector(private val viewModel: FineMainViewModel) :
    FlowCollector<NetworkResult<FetchFinesResponse>> {
    override suspend fun emit(result: NetworkResult<FetchFinesResponse>) {
        viewModel._uiState.value =
            viewModel.uiState.value.build(FetchFinesByFilterLoaderOff)


        if (result is NetworkResult.Success) {
            viewModel.handleFineLookupApiSuccessResponse(result)
            viewModel.listState = ListState.IDLE
        } else {
            viewModel.listState = ListState.IDLE
        }
    }
}
