/*
 * Sets autoRenewal to false on each listed ticket equal to the selected one and leaves the others
 * unchanged; a selection not in the list changes nothing.
 */
package com.cysaria.parking.searchParking

data object AutoRenewalMarkRenewed : (SearchParkingState.Builder) -> Unit {

    override fun invoke(builder: SearchParkingState.Builder) {
        builder.activeTicketList = builder.activeTicketList.map { ticket ->
            if (ticket == builder.selectedActiveTicket) ticket.copy(autoRenewal = false) else ticket
        }
    }

}
