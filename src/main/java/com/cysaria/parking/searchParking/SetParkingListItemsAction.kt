/*
 * Replaces the builder's parking list items with the given list as a whole. Nothing is merged with
 * the previous items.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.data.ParkingListViewData

class SetParkingListItemsAction(
    private val filter: List<ParkingListViewData>
) :  (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.parkingListItems = filter
    }
}
