/*
 * Applied to a SearchParkingState builder, sets the sort-by-favourites flag and replaces the list
 * items with the given results.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.data.ParkingListViewData

internal class UpdateSortByFavAction(
    private val focused: Boolean,
    private val finalResult: List<ParkingListViewData>
) : (SearchParkingState.Builder) -> Unit {

    override fun invoke(builder: SearchParkingState.Builder) = with(builder) {
        isSortByFavChecked = focused
        parkingListItems = finalResult
    }
}
