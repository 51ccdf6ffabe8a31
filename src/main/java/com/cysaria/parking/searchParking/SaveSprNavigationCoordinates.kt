/*
 * Callback that hands the whole GetSmartParkingZonesResponse, not just its zone code, to the view
 * model's saveSprNavigationCoordinates.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

private class SaveSprNavigationCoordinates(
    private val viewModel: ParkingMainViewModel,
) : (GetSmartParkingZonesResponse) -> Unit {
    override fun invoke(it: GetSmartParkingZonesResponse) {
        viewModel.saveSprNavigationCoordinates(it)
    }
}
