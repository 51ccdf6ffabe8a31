/*
 * Holds tariff rule text with its language and zone, all optional.
 */
package com.cysaria.parking.dao.parking

data class TarrifRules(
    val language: String? = null,
    val text: String? = null,
    val zoneId: String? = null
)
