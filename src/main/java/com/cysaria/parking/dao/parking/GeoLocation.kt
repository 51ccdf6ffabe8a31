/*
 * Holds an optional latitude, longitude and zone id; each defaults to null when omitted.
 */
package com.cysaria.parking.dao.parking

data class GeoLocation(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val zoneId: String? = null,
)
