/*
 * Builder update that assigns the constructor list to smartParkingZonesList, so an empty list
 * gives an empty smartParkingZonesList.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import kotlin.jvm.internal.Lambda

internal class SearchListViewSmartParkingUpdate(private val filter: List<GetSmartParkingZonesResponse>) :
    Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.smartParkingZonesList = filter
    }
}
