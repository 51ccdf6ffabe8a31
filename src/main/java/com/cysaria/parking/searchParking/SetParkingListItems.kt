/*
 * Replaces the builder's parking list items with the given list as a whole, without merging or
 * filtering it here.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.data.ParkingListViewData

internal class SetParkingListItems(private val filter: List<ParkingListViewData>) : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.parkingListItems = filter
    }
}
