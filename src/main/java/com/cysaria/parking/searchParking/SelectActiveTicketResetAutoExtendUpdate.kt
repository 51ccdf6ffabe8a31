package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ActiveTicketResponse

/** State mutator function to select the active ticket and turn off auto-extension of the parking hour. */
internal class SelectActiveTicketResetAutoExtendUpdate(private val activeTicket: ActiveTicketResponse) : Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder): Unit {
        // Auto-extend is reset on every selection, even when the same ticket is reselected.
        builder.isAutoExtendParkingHour = false
        builder.selectedActiveTicket = activeTicket
    }
}
