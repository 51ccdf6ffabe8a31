/*
 * Builder step that replaces the displayed parking list with the rows built by
 * ParkingListCollector, favourite flags included.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.data.ParkingListViewData

internal class ParkingListItemsUpdate(
    private val updatedParkingListItems: List<ParkingListViewData>,
) : (SearchParkingState.Builder) -> Unit {
    override fun invoke(data: SearchParkingState.Builder) {
        data.parkingListItems = updatedParkingListItems
    }
}
