package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse

/**
 * Events that the dashboard's ticket cards send to DashboardViewModel.handleDashboardEvent
 * (ForYourActionTicketContent takes that handler as its events function).
 */
sealed class DashboardEvents {
    /** A card's direction icon or auto-renew switch was used: that ticket becomes the selection. */
    data class OnTicketSelected(val ticket: ActiveTicketResponse) : DashboardEvents()
}
