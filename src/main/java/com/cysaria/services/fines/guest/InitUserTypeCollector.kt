/*
 * Receives login flags and replaces the view model's UI state with a copy built through
 * InitUserTypeEmit.
 */
package com.cysaria.services.fines.guest

import kotlinx.coroutines.flow.FlowCollector

class InitUserTypeCollector(private val vm: FinesGuestModeScreenVM) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emitted value rebuilds the state.
        vm._uiState.value = vm.uiState.value.build(InitUserTypeEmit(value))
    }
}
