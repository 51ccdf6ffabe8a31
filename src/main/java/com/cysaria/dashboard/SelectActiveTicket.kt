/*
 * Makes the constructor's ticket the builder's selectedActiveTicket and switches
 * isAutoExtendParkingHour off in the same update.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse

internal class SelectActiveTicket(private val activeTicket: ActiveTicketResponse) : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.isAutoExtendParkingHour = false
        builder.selectedActiveTicket = activeTicket
    }
}
