/*
 * Selects the given ticket only when it is non-null, otherwise keeping the previous selection, and
 * always raises the check-in success flag.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse

internal class CheckInSelected(private val selected: ActiveTicketResponse?) :
    (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        selected?.let { builder.selectedActiveTicket = it }
        builder.showSuccessfullyCheckInSpr = true
    }
}
