/*
 * Copies every string the flow emits into differenceTime, suspending until the flow completes.
 */
package com.cysaria.dashboard

import kotlinx.coroutines.flow.Flow

internal suspend fun DashboardViewModel.collectTime(flow: Flow<String>) {
    flow.collect {
        _uiState.value = uiState.value.build {
            differenceTime = it
        }
    }
}
