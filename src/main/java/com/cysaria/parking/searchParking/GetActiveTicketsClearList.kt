/*
 * Builder step that replaces the active ticket list with an empty list.
 */
package com.cysaria.parking.searchParking

object GetActiveTicketsClearList : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.activeTicketList = emptyList()
    }
}
