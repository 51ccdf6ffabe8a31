/*
 * Writes each emitted time string into the view model's UI state by rebuilding the current
 * SearchParkingState with DifferenceTimeApplied. The cast throws if the current state is another
 * type.
 */
package com.cysaria.parking.searchParking

import kotlinx.coroutines.flow.FlowCollector

internal class DifferenceTimeCollector(
    private val viewModel: ParkingMainViewModel
): FlowCollector<String> {
    override suspend fun emit(value: String): Unit {
        viewModel._uiState.value =
            (viewModel.uiState.value as SearchParkingState).build(DifferenceTimeApplied(value))
    }
}
