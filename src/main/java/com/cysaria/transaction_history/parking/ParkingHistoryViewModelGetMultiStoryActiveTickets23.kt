/*
 * Resets the builder's loading flag to false. The object holds no state of its own.
 */
package com.cysaria.transaction_history.parking

internal object ParkingHistoryViewModelGetMultiStoryActiveTickets23 :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.loading = false
    }
}
