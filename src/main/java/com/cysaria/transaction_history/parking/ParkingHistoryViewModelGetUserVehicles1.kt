/*
 * Sets loading to true on the builder passed to this function.
 */
package com.cysaria.transaction_history.parking

internal object ParkingHistoryViewModelGetUserVehicles1 : (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        builder.loading = true
    }
}
