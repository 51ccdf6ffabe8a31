/*
 * Forwards every Boolean login value from a flow into the dashboard view model.
 */
package com.cysaria.dashboard

import kotlinx.coroutines.flow.Flow

private suspend fun loadLoginState(flow: Flow<Boolean>, viewModel: DashboardViewModel) {
    // This suspends until the flow completes or the coroutine is cancelled.
    flow.collect(LoginStateCollector(viewModel))
}
