/*
 * Turns off the filter-selection flag and resets the activity parking list to an empty list rather
 * than null.
 */
package com.cysaria.transaction_history.parking

internal object ParkingHistoryViewModelGetParkingTicketActivity13 :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.filterSelectState = false
        builder.historyActivityParkingList = emptyList()
    }
}
