/*
 * Builder step that writes the given string unchanged into activeTicketExtendHour on the state
 * builder.
 */
package com.cysaria.parking.searchParking

class ActiveTicketExtendHourBuilder(private val value: String) :
    (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.activeTicketExtendHour = value
    }
}
