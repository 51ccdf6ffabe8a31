/*
 * Receives fines-count network results and rebuilds the view model's UI state from them. A success
 * with data applies FinesCountSuccessUpdate and then refreshes the fine element; any non-success
 * result applies FinesCountErrorUpdate instead.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class FinesCountCollector(private val viewModel: MoreDashboardViewModel) :
    FlowCollector<NetworkResult<GetFinesCountResponse>> {

    override suspend fun emit(value: NetworkResult<GetFinesCountResponse>) {
        if (value is NetworkResult.Success) {
            // A success whose data is null runs neither update, so the state stays as it was.
            value.data?.let { response ->
                viewModel._uiState.value = viewModel.uiState.value.build(FinesCountSuccessUpdate(response))

                viewModel.updateFineElement()
            }

        } else {
            viewModel._uiState.value = viewModel.uiState.value.build(FinesCountErrorUpdate)
        }

    }
}
