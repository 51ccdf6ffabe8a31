/*
 * Resets the builder's loading flag to false. The object keeps no state.
 */
package com.cysaria.transaction_history.parking

internal object ParkingHistoryViewModelGetParkingTicketActivity14 :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.loading = false
    }
}
