/*
 * Builder step that stores the given list as the active tickets, replacing whatever list was held.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ActiveTicketResponse

class GetActiveTicketsSetList(private val data: List<ActiveTicketResponse>) : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.activeTicketList = data
    }
}
