/*
 * Clears the loading flag on the builder and changes no other field.
 */
package com.cysaria.transaction_history.parking

internal object ParkingHistoryViewModelGetTopupParkingHistory21 :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.loading = false
    }
}
