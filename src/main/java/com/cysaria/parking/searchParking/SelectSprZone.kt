package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import com.cysaria.parking.data.NavigationCoordinates

/**
 * The SelectSprZone class implements the (SearchParkingState.Builder) -> Unit interface
 * and is responsible for setting up the state when a Smart Parking Zone is selected.
 * 'Smart Parking Zone' - It is a short form of SPR used in the context of Smart parking
 *
 * @param zoneCode The zone code of the selected parking zone.
 */
internal class SelectSprZone(private val zoneCode: String) : (SearchParkingState.Builder) -> Unit {
    /**
     * The sheet opens and the code is stored even when no zone matches.
     */
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.showSmartParkingPaymentSheet = true
        builder.selectedZoneCodeOfSpr = zoneCode
        val zoneFound = builder.smartParkingZonesList.find { it.zoneCode == zoneCode }

        // Coordinates are read as longitude then latitude, so index 1 is latitude; an empty list
        // makes first() throw.
        val latitude = zoneFound?.coordinates?.first()?.get(1) ?: 0.0
        val longitude = zoneFound?.coordinates?.first()?.get(0) ?: 0.0

        // An unknown zone yields 0.0, 0.0 coordinates rather than null.
        builder.navigationCoordinates = NavigationCoordinates(latitude, longitude)
    }
}
