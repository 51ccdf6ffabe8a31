/*
 * Stores the sort-by-favourite flag and swaps in the given zone list as passed; no sorting or
 * filtering happens in this update.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

internal class SortByFavZonesUpdate(
    private val focused: Boolean, private val finalResult: List<GetSmartParkingZonesResponse>
) : Function1<SearchParkingState.Builder, Unit> {

    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isSortByFavChecked = focused
        builder.smartParkingZonesList = finalResult
    }

}
