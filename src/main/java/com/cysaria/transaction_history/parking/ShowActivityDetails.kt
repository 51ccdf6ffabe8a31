/*
 * Sets the activity-detail click flag on the builder and stores the chosen parking activity
 * alongside it.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.transaction_history.dao.ParkingActivity

internal class ShowActivityDetails(
    private val parkingDetails: ParkingActivity
) : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.isDetailActivityClicked = true
        builder.parkingActivityItem = parkingDetails
    }
}
