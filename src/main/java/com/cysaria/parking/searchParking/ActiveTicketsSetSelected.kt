/*
 * Marks a check-in result: it sets the selected ticket only when one is given, but turns on
 * showSuccessfullyCheckInSpr either way.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ActiveTicketResponse

class ActiveTicketsSetSelected(private val selected: ActiveTicketResponse?): (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        selected?.let { builder.selectedActiveTicket = it }
        builder.showSuccessfullyCheckInSpr = true
    }

}
