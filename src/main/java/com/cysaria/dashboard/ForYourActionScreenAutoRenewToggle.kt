/*
 * Handles the auto-renew switch for one ticket by reporting the ticket through the event callback
 * and then opening the auto-renew sheet.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardModuleEventKeys

private data class ForYourActionScreenAutoRenewToggle(
    private val events: (CommonEvent) -> Unit,
    private val item: ActiveTicketResponse,
    private val openAutoRenewSheet: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // The ticket itself is the payload, keyed by the onDisableAutoRenewTicket name.
        events.invoke(
            CommonEvent.ComponentObjectChangedEvent(
                DashboardModuleEventKeys.onDisableAutoRenewTicket.name,
                item
            )
        )
        openAutoRenewSheet()
    }
}
