/*
 * Rebuilds the dashboard UI state for each emitted login flag by applying SetUserType.
 */
package com.cysaria.rtadubai

import com.cysaria.dashboard.DashboardState
import kotlinx.coroutines.flow.FlowCollector

class UserTypeCollector(private val model: MainViewModel) : FlowCollector<Boolean>{
    override suspend fun emit(value: Boolean) {
        // uiState must hold a DashboardState here, because the cast throws otherwise.
        model._uiState.value = (model.uiState.value as DashboardState).build(SetUserType(value))
    }
}
