/*
 * Holds a fee, its period and zone id; each is nullable with a null default.
 */
package com.cysaria.parking.dao.parking

data class Fee(
    val parkingFee: Double? = null,
    val period: Period? = null,
    val zoneId: String? = null
)
