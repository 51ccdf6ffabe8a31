/*
 * Collects the string flow, passing every emitted value to a DifferenceTimeCollector bound to the
 * view model, and suspends until the flow completes.
 */
package com.cysaria.parking.searchParking

import kotlinx.coroutines.flow.Flow

internal class DifferenceTimeCollection(
    private val flow: Flow<String>,
    private val viewModel: ParkingMainViewModel
) {
    suspend fun collectDifferenceTime() {
    flow.collect(DifferenceTimeCollector(
        viewModel = viewModel
    ) )

    }
}
