/*
 * Hands a smart parking zone response to the view model so it can save that zone's navigation
 * coordinates.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

internal class SearchParking4SaveSprCoordinates(
    private val viewModel: ParkingMainViewModel,
) : (GetSmartParkingZonesResponse) -> Unit {
    override fun invoke(zone: GetSmartParkingZonesResponse) {
        viewModel.saveSprNavigationCoordinates(zone)
    }
}
