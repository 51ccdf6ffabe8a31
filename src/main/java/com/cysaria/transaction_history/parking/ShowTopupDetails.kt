/*
 * Sets the top-up detail click flag and stores the item. A null parkingDetails clears parkingItem
 * while the flag is still set.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.transaction_history.dao.ParkingTopup

internal class ShowTopupDetails(
    private val parkingDetails: ParkingTopup?
) : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.isDetailsTopupClicked = true
        builder.parkingItem = parkingDetails
    }
}
