/*
 * Receives login status values from a flow and folds each one into the view model's UI state by
 * building the current state with a UserTypeState update.
 */
package com.cysaria.alharees

import kotlinx.coroutines.flow.FlowCollector

class UserLoggedInCollector(
    private val model: AlHareesViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(status: Boolean) {
        model._uiState.value = model.uiState.value.build(UserTypeState(status = status))
    }
}
