/*
 * Sets loading to false on the builder passed to this function.
 */
package com.cysaria.transaction_history.parking

internal object ParkingHistoryViewModelGetUserVehicles21 : (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.loading = false
    }
}
