/*
 * Turns each titles network result into a state update: a success stores the titles, and any other
 * result empties the list.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.user.TitleResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class TitlesCollector(
    private val viewModel: MainManageProfileViewModel,
) : FlowCollector<NetworkResult<List<TitleResponse>>> {
    override suspend fun emit(value: NetworkResult<List<TitleResponse>>) {
        when (value) {
            is NetworkResult.Success -> {
                // Each emission replaces the whole state with a rebuilt copy.
                viewModel._uiState.value = viewModel.uiState.value.build(
                    SetTitlesList(value),
                )
            }
            else -> {
                // Non-success results clear the list.
                viewModel._uiState.value = viewModel.uiState.value.build(
                    ClearTitlesList,
                )
            }
        }
    }
}
