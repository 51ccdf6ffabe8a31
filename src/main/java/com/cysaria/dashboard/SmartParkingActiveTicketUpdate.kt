/*
 * State update that sets the builder's selected active ticket, the same field that
 * SelectedActiveTicketUpdate writes.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.dashboard.DashboardState.Builder

internal class SmartParkingActiveTicketUpdate(private val activeTicket: ActiveTicketResponse) : Function1<Builder, Unit> {
    override fun invoke(builder: Builder) {
        builder.selectedActiveTicket = activeTicket
    }
}
