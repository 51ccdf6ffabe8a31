/*
 * Shows a given multi-story zone on the map through the view model's helper and does nothing when
 * that helper is null.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.MultiStoryZoneResponse

internal class SearchParking4MultiStoryZoneView(
    private val viewModel: ParkingMainViewModel,
) : (MultiStoryZoneResponse) -> Unit {
    override fun invoke(zone: MultiStoryZoneResponse) {
        viewModel.multiStoryParkingHelper?.viewMultiStoryParkingOnMap(zone)
    }
}
