/*
 * Clears the builder's loading flag when this state update function is applied.
 */
package com.cysaria.transaction_history.parking

internal object ParkingHistoryViewModelGetMultiStoryActiveTickets21 :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.loading = false
    }
}
