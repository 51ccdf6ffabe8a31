/*
 * State update that stores the given active ticket response as the builder's selected active
 * ticket.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.dashboard.DashboardState.Builder

internal class SelectedActiveTicketUpdate(private val activeTicket: ActiveTicketResponse) : Function1<Builder, Unit> {
    override fun invoke(builder: Builder) {
        builder.selectedActiveTicket = activeTicket
    }
}
