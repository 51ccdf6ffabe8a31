/*
 * Sets parkingBalance on the given dashboard state builder to null, clearing it.
 */
package com.cysaria.dashboard

internal object ClearParkingBalance : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.parkingBalance = null
    }
}
