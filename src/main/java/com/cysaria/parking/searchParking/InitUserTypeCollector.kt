/*
 * For each emitted Boolean, rebuilds the view model's current SearchParkingState with
 * UserLoggedInBuilder and stores the result back.
 */
package com.cysaria.parking.searchParking

import kotlinx.coroutines.flow.FlowCollector

internal class InitUserTypeCollector(private val viewModel: ParkingMainViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(flag: Boolean) {
        viewModel._uiState.value = (viewModel.uiState.value as SearchParkingState)
            .build(UserLoggedInBuilder(flag))
    }
}
