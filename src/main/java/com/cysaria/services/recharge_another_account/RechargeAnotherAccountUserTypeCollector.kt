/*
 * Collects the logged-in flag from a Flow and publishes a rebuilt UI state that has
 * RechargeAnotherAccountUserTypeUpdate applied to a builder of the current state.
 */
package com.cysaria.services.recharge_another_account

import kotlinx.coroutines.flow.FlowCollector

class RechargeAnotherAccountUserTypeCollector(private val viewModel: RechargeAnotherAccountViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._uiState.value = viewModel.uiState.value.build {
            RechargeAnotherAccountUserTypeUpdate(value)(this)
        }
    }
}
