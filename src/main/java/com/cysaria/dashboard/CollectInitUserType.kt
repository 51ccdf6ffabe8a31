/*
 * Collects a key from a flow and stores it as the traffic file number in the dashboard state. For
 * a logged-in user it then starts the fines, vehicles and driver-renewal fetches.
 */
package com.cysaria.dashboard

import com.cysaria.common.cache.UserType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectInitUserType(flow: Flow<String>, viewModel: DashboardViewModel) {
    flow.collect(
        object : FlowCollector<String> {
            override suspend fun emit(dpKey: String) {
                viewModel._uiState.value = viewModel.uiState.value.build {
                    trafficFileNumber = dpKey
                }
                if (viewModel.uiState.value.usertType == UserType.LOGGED_IN.name) {
                    // The fetches run only when both the dashboard list and the stored number are
                    // non-empty, so an empty key skips them.
                    if (
                        viewModel.uiState.value.myDashboardList.isNullOrEmpty().not() && viewModel.uiState.value.trafficFileNumber.isNullOrEmpty()
                            .not()
                    ) {
                        viewModel.getFinesCount()
                        viewModel.getVehiclesList()
                        viewModel.getRenewDriverInfo()
                    }
                }
            }
        }
    )
}
