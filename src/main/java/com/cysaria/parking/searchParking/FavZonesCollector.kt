/*
 * Stores each emitted list of zone strings as the view model's favourite zones, replacing the
 * previous list.
 */
package com.cysaria.parking.searchParking

import kotlinx.coroutines.flow.FlowCollector

internal class FavZonesCollector(private val viewModel: ParkingMainViewModel) : FlowCollector<List<String>> {
    override suspend fun emit(zones: List<String>) {
        viewModel.favouriteParkingZoneList = zones
    }
}
