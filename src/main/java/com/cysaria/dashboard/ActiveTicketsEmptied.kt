/*
 * Sets the active ticket list to an empty list, the step used for NoContent results.
 */
package com.cysaria.dashboard

internal object ActiveTicketsEmptied : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.activeTicketList = emptyList()
    }
}
