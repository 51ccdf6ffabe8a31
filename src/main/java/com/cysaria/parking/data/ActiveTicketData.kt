/*
 * Bundles a ticket's status with its plate, location, time left and zone strings.
 */
package com.cysaria.parking.data

data class ActiveTicketData(
    val type: ActiveTicketType = ActiveTicketType.Active,
    val numberPlate: String = "",
    val locationTitle: String = "",
    val timeLeft: String = "",
    val zoneNo: String = ""
)
