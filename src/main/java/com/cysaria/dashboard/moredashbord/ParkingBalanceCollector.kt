/*
 * Receives parking-balance network results and rebuilds the view model's UI state. A success with
 * data applies ParkingBalanceSuccessUpdate, and any non-success result applies
 * ParkingBalanceErrorUpdate.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.ParkingAccountBalanceResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class ParkingBalanceCollector(private val viewModel: MoreDashboardViewModel) :
    FlowCollector<NetworkResult<ParkingAccountBalanceResponse>> {

    override suspend fun emit(value: NetworkResult<ParkingAccountBalanceResponse>) {
        if (value is NetworkResult.Success) {
            // A success carrying null data leaves the state untouched, so the cards keep their
            // earlier values.
            value.data?.let { data ->
                viewModel._uiState.value = viewModel.uiState.value.build(ParkingBalanceSuccessUpdate(data))
            }
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build(ParkingBalanceErrorUpdate)
        }
    }
}
