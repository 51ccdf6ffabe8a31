/*
 * Turns each nationality-code network result into a state update: a success stores the list, and
 * any other result empties it.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class NationalitiesCodeCollector(
    private val viewModel: MainManageProfileViewModel,
) : FlowCollector<NetworkResult<List<NationalitiesCodeResponse>>> {
    override suspend fun emit(value: NetworkResult<List<NationalitiesCodeResponse>>) {
        when (value) {
            is NetworkResult.Success -> {
                // The new state is built from the current public uiState and written back through
                // _uiState.
                viewModel._uiState.value = viewModel.uiState.value.build(
                    SetNationalitiesCodeList(value),
                )
            }
            else -> {
                viewModel._uiState.value = viewModel.uiState.value.build(
                    ClearNationalitiesCodeList,
                )
            }
        }
    }
}
