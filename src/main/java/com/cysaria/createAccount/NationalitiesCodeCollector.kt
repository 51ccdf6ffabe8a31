/*
 * Puts each nationalities code result into the view model's state. A success stores the returned
 * list, and any other result sets the list to a new empty one.
 */
package com.cysaria.createAccount

import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class NationalitiesCodeCollector(
    private val viewModel: CreateAccountViewModel
) : FlowCollector<NetworkResult<List<NationalitiesCodeResponse>>> {
    override suspend fun emit(result: NetworkResult<List<NationalitiesCodeResponse>>) {
        if (result is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value.build(NationalitiesCodeSuccessUpdate(result))
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build(NationalitiesCodeFailureUpdate)
        }
    }
}
