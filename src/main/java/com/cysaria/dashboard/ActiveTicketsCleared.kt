/*
 * Sets the builder's active ticket list to null rather than to an empty list.
 */
package com.cysaria.dashboard

internal object ActiveTicketsCleared : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.activeTicketList = null
    }
}
