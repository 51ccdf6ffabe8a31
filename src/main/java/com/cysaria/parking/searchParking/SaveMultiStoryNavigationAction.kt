/*
 * Takes a multi-story zone response and passes it to the helper to save its navigation
 * coordinates; nothing is saved when the helper is null.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.MultiStoryZoneResponse

internal class SaveMultiStoryNavigationAction(
    private val viewModel: ParkingMainViewModel,
) : (MultiStoryZoneResponse) -> Unit {
    override fun invoke(it: MultiStoryZoneResponse) {
        viewModel.multiStoryParkingHelper?.saveNavigationCoordinates(it)
    }
}
