/*
 * Builder step that selects the given ticket when it is non-null, keeping the previous selection
 * otherwise, and always raises the check-in success flag.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ActiveTicketResponse

class GetActiveTicketsSelectAndShow(private val selected: ActiveTicketResponse?) : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        selected?.let { builder.selectedActiveTicket = it }
        builder.showSuccessfullyCheckInSpr = true
    }
}
