/*
 * Wraps a required list of plate detail entries for validation.
 */
package com.cysaria.parking.dao.parking

data class ValidateSeasonalParkingPlateRequest(
    val plateDetailsRequest: List<PlateDetailsRequest>
)
