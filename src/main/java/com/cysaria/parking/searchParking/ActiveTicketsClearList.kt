/*
 * Empties the builder's active ticket list; every other state field keeps its value.
 */
package com.cysaria.parking.searchParking

data object ActiveTicketsClearList: (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.activeTicketList = listOf()
    }

}
