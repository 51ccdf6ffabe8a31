/*
 * Holds rule text for a zone, tagged by language; all fields nullable.
 */
package com.cysaria.parking.dao.parking

data class ChargingRules(
	val language: String? = null,
	val text: String? = null,
	val zoneId: String? = null
)
