/*
 * Collects fines count results for the view model. A success that carries data rebuilds the UI
 * state with that count. A success with null data changes nothing. Any other result passes its
 * message, as text, to parseErrorMessage.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

private class FinesCountCollector(private val viewModel: FineMainViewModel) :
    FlowCollector<NetworkResult<GetFinesCountResponse>> {
    override suspend fun emit(result: NetworkResult<GetFinesCountResponse>) {

        if (result is NetworkResult.Success) {
            result.data?.let { response ->
                viewModel._uiState.value =
                    viewModel.uiState.value.build(FinesCountBuilder(response))
            }
        } else {
            viewModel.parseErrorMessage(result.message.toString())
        }
    }
}
