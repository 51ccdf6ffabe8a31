/*
 * Stores plate category codes in the view model's state. Every result resets the loader and
 * re-enables the fields. A success then saves the list into categoryCodesList, while any other
 * result shows an error sheet with its message.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

class CategoryCodesCollector(
    private val viewModel: IdentityVerificationsViewModel
) : FlowCollector<NetworkResult<List<PlateCategoryResponse>>> {
    override suspend fun emit(result: NetworkResult<List<PlateCategoryResponse>>) {
        viewModel.mainEvents.invoke(VLDLEvents.ResetLoader)
        viewModel._uiState.value =
            viewModel.uiState.value.build {
                isFieldsEnabled = true
            }
        // The state is written twice, so a success briefly passes through a state with fields
        // enabled but the old list.
        if (result is NetworkResult.Success) {
            viewModel._uiState.value =
                viewModel.uiState.value.build {
                    categoryCodesList = result.data
                }
        } else viewModel.mainEvents.invoke(VLDLEvents.ShowErrorSheet(result.message))
    }
}
