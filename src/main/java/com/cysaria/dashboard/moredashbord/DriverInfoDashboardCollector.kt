package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.vldl.GetDriverInfoDashboardResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the driver-license dashboard response into UI state. Success clears the LICENSE error
 * flag; any other result marks it and resets the LICENSE service cards.
 */
class DriverInfoDashboardCollector(private val viewModel: MoreDashboardViewModel) :
    FlowCollector<NetworkResult<GetDriverInfoDashboardResponse>> {

    override suspend fun emit(value: NetworkResult<GetDriverInfoDashboardResponse>) {
        if (value is NetworkResult.Success) {
            val response = value.data
            // The state is rebuilt from the current value and published as a new value, so
            // observers see one update.
            viewModel._uiState.value = viewModel.uiState.value.build(DriverInfoLoaded(response))
            // Runs after the state is published, so the license element reads the new fields.
            viewModel.updateDriverLicenseElement()
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build(DriverInfoCleared)
        }

    }
}
