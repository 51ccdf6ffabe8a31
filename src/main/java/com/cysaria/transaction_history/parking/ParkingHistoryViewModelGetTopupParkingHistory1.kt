/*
 * Turns on the loading flag of the builder it is applied to.
 */
package com.cysaria.transaction_history.parking

internal object ParkingHistoryViewModelGetTopupParkingHistory1 : (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.loading = true
    }
}
