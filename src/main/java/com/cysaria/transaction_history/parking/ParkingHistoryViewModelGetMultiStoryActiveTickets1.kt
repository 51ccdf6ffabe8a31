/*
 * Sets the builder's loading flag to true when this update function is applied.
 */
package com.cysaria.transaction_history.parking

internal object ParkingHistoryViewModelGetMultiStoryActiveTickets1 :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.loading = true
    }
}
