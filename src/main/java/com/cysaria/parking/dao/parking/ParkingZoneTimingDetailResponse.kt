/*
 * Holds a zone's timing details; every field defaults to empty or zero, and only zoneTariffs can
 * be reassigned after construction.
 */
package com.cysaria.parking.dao.parking

data class ParkingZoneTimingDetailResponse(
    val zoneCode: String = "",
    val zoneName: String = "",
    val maxDuration: Int = 0,
    val paidParkingTimeList: List<PaidParkingTime> = emptyList(),
    var zoneTariffs: List<ZoneTariff> = emptyList()
)
