/*
 * Carries a vehicle's plate and registration details plus issuability and expiry flags; every
 * field defaults to null.
 */
package com.cysaria.parking.dao.parking

data class CarValidation(
    val registrationNo: String? = null,
    val emirate: String? = null,
    val plateCategory: String? = null,
    val plateCode: String? = null,
    val plateNumber: String? = null,
    val canBeIssued: Boolean? = null,
    val registrationExpired: Boolean? = null,
    val vehicleType: String? = null
)
