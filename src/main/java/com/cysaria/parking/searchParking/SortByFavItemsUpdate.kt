/*
 * Records the sort-by-favourite checkbox state and replaces the parking list items with the given
 * result, which is stored as passed, not sorted here.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.data.ParkingListViewData

internal class SortByFavItemsUpdate(
    private val focused: Boolean, private val finalResult: List<ParkingListViewData>
) : Function1<SearchParkingState.Builder, Unit> {

    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isSortByFavChecked = focused
        builder.parkingListItems = finalResult
    }

}
