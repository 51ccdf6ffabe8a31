/*
 * Replaces the active ticket list on a state builder with the list passed in.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ActiveTicketResponse

class ActiveTicketsSetList(private val data: List<ActiveTicketResponse>): (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.activeTicketList = data
    }

}
