/*
 * Turns each fines-count network result into the dashboard's fine balance and Fines error state,
 * then refreshes the FINES card. A success with null data changes nothing.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class FinesCountCollector(
    private val viewModel: DashboardViewModel
) : FlowCollector<NetworkResult<GetFinesCountResponse>> {
    override suspend fun emit(value: NetworkResult<GetFinesCountResponse>) {
        if (value is NetworkResult.Success) {
            value.data?.run {
                viewModel._uiState.value = viewModel.uiState.value.build {
                    errorActionTypeList.remove(DashboardActionType.FINES)
                    // A null total shows "0", whereas a failure below sets an empty balance.
                    fineBalance = totalPayableFinesAmount?.toString() ?: "0"
                }
                viewModel.updateDashboardCardsList(DashboardActionType.FINES, true)
            }
        } else {
            viewModel._uiState.value = (viewModel.uiState.value).build {
                errorActionTypeList.add(DashboardActionType.FINES)
                fineBalance = ""
            }
            viewModel.updateDashboardCardsList(DashboardActionType.FINES, true)
        }
    }
}
