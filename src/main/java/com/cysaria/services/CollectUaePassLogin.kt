/*
 * Mirrors each emitted login flag into the UI state, and suspends until the flow completes.
 */
package com.cysaria.services

import kotlinx.coroutines.flow.Flow

internal suspend fun ServicesViewModel.collectUaePassLogin(flow: Flow<Boolean>) {
    flow.collect { isUaePassLogin ->
        _uiState.value = uiState.value.build {
            this.isUaePassLogin = isUaePassLogin
        }
    }
}
