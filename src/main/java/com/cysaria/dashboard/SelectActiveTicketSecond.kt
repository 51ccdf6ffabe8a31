/*
 * Does exactly what SelectActiveTicket does: sets selectedActiveTicket to the given ticket and
 * isAutoExtendParkingHour to false.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse

internal class SelectActiveTicketSecond(private val activeTicket: ActiveTicketResponse) : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.isAutoExtendParkingHour = false
        builder.selectedActiveTicket = activeTicket
    }
}
