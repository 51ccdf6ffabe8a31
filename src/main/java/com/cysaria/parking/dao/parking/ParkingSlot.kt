/*
 * Holds optional start hour, end hour and zone id strings, each null unless given.
 */
package com.cysaria.parking.dao.parking

data class ParkingSlot(
    val fromHour: String? = null,
    val toHour: String? = null,
    val zoneId:String? = null
)
