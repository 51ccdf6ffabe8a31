/*
 * Puts each titles result into the view model's state. A success stores the returned titles, and
 * any other result replaces them with an empty list.
 */
package com.cysaria.createAccount

import com.cysaria.common.dao.user.TitleResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class TitlesCollector(
    private val viewModel: CreateAccountViewModel
) : FlowCollector<NetworkResult<List<TitleResponse>>> {
    override suspend fun emit(result: NetworkResult<List<TitleResponse>>) {
        if (result is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value.build(TitlesSuccessUpdate(result))
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build(TitlesEmptyUpdate)
        }
    }
}
