/*
 * Turns each logged-in status the flow emits into a payment-option state update through
 * UserTypeStatusUpdate.
 */
package com.cysaria.parking.searchParking

import kotlinx.coroutines.flow.FlowCollector

internal class UserTypeCollector(
    private val viewModel: PaymentOptionViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(status: Boolean) {
        viewModel._uiState.value =
            (viewModel.uiState.value).build(UserTypeStatusUpdate(status))
    }

}
