/*
 * Selects the given ticket only when it is non-null, otherwise keeping the previous selection, and
 * always raises the check-out success flag.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse

internal class CheckOutSelected(private val selected: ActiveTicketResponse?) :
    (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        selected?.let { builder.selectedActiveTicket = it }
        builder.showSuccessfullyCheckoutSpr = true
    }
}
