/*
 * Holds the fields of a vehicle lookup result; every property is a non-null string, so each one
 * must be supplied.
 */
package com.cysaria.parking.dao.parking

data class PermitAddVehicleLookupResponse(
    val color: String,
    val country: String,
    val countryId: String,
    val plateSource: String,
    val plateType: String,
    val pssPlateColor: String,
    val source: String,
    val type: String
)
