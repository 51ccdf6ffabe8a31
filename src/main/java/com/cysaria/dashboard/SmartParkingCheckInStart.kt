/*
 * Starts a check-in by showing the loader and emptying the active ticket list.
 */
package com.cysaria.dashboard

internal object SmartParkingCheckInStart : (DashboardState.Builder) -> Unit {
    override fun invoke(state: DashboardState.Builder) {
        state.loader = true
        state.activeTicketList = emptyList()
    }
}
