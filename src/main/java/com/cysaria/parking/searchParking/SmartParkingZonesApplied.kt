/*
 * Builder step that stores the given smart parking zone list in the state. Passing an empty list
 * empties the zones.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

internal class SmartParkingZonesApplied(
    private val updatedParkingListItems: List<GetSmartParkingZonesResponse>
): (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.smartParkingZonesList = updatedParkingListItems
    }

}
