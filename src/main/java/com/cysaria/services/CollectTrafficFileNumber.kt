/*
 * Copies each traffic file number the flow emits into the view model's UI state.
 */
package com.cysaria.services

import kotlinx.coroutines.flow.Flow

internal suspend fun ServicesViewModel.collectTrafficFileNumber(flow: Flow<String>) {
    flow.collect { tfn ->
        _uiState.value = uiState.value.build {
            trafficFileNumber = tfn
            // An empty string counts as not linked.
            isLinkedTFN = tfn.length > 0
        }
    }
}
