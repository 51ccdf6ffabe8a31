/*
 * Clears the builder's filter-selection flag and leaves every other field unchanged.
 */
package com.cysaria.transaction_history.parking

internal object ParkingHistoryViewModelGetTopupParkingHistory23 :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.filterSelectState = false
    }
}
