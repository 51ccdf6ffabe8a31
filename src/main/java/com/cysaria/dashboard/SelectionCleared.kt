/*
 * Clears the selected ticket only when a non-null ticket is passed; the ticket's value is never
 * read.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse

internal class SelectionCleared(private val selected: ActiveTicketResponse?) :
    (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        selected?.let { builder.selectedActiveTicket = null }
    }
}
