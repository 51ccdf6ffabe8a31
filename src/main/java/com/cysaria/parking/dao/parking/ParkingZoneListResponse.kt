/*
 * Holds a zone's code, name, description and maximum duration; all four are required and non-null.
 */
package com.cysaria.parking.dao.parking

data class ParkingZoneListResponse(
    val maxDuration : Int,
    val zoneCode : String,
    val zoneDescription : String,
    val zoneName : String
)
