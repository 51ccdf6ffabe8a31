package com.cysaria.services.fines.guest

import kotlinx.coroutines.flow.FlowCollector

class InitUserTypeCollector(private val vm: FinesGuestModeScreenVM) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emitted value rebuilds the state; a cast failure throws if state differs.
        vm._uiState.value = (vm.uiState.value as FinesGuestModeState).build(InitUserTypeEmit(value))
    }
}
