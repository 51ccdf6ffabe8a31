/*
 * Sets the builder's loading flag to false when this function is applied.
 */
package com.cysaria.transaction_history.parking

internal object ParkingHistoryViewModelGetTopupParkingHistory24 :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.loading = false
    }
}
