/*
 * Toggles isFav on every smart parking zone whose zoneCode equals the given value, producing a new
 * list.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

internal class UpdateStateOfFavItemSprAction(
    private val value: String
) : (SearchParkingState.Builder) -> Unit {

    override fun invoke(builder: SearchParkingState.Builder) = with(builder) {
        // With no matching code the list is rebuilt unchanged; duplicate codes all flip.
        smartParkingZonesList = smartParkingZonesList.map {
            if (it.zoneCode == value) {
                it.copy(
                    isFav = !it.isFav
                )
            } else {
                it
            }
        }
    }
}
