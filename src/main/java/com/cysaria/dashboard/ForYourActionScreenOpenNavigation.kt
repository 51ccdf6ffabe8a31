/*
 * Opens navigation to a ticket's location. It parses the ticket's latitude and longitude,
 * publishes them as a coordinates event, and then opens the navigation sheet.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardModuleEventKeys
import com.cysaria.dashboard.data.NavigationCoordinates

internal class ForYourActionScreenOpenNavigation(
    private val item: ActiveTicketResponse,
    private val events: (CommonEvent) -> Unit,
    private val openNavigationSheet: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Only empty coordinates stop here; missing ones fall back to 0.0 below
        if (item.latitude?.isEmpty() == true || item.longitude?.isEmpty() == true) {
            return
        }

        val coordinate = NavigationCoordinates(
            latitude = item.latitude?.toDouble() ?: 0.0,
            longitude = item.longitude?.toDouble() ?: 0.0
        )
        events.invoke(
            CommonEvent.ComponentObjectChangedEvent(
                DashboardModuleEventKeys.NavigationCoordinatesUpdates.name,
                coordinate
            )
        )
        // The sheet opens only after the coordinates event has gone out.
        openNavigationSheet()
    }
}
