/*
 * Reservation input: a zone code, a duration, and a plate number with three plate ids.
 */
package com.cysaria.common.dao.smartParking

data class SmartParkingReservationRequest(
    val duration: Int,
    val plateCategoryId: Int,
    val plateCodeId: Int,
    val plateEmirateId: Int,
    val plateNumber: String,
    val zoneCode: String
)
