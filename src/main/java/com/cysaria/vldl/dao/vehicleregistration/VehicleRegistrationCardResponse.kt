/*
 * Carries one registration card as a string, empty by default.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class VehicleRegistrationCardResponse(
    val registrationCard: String = ""
)
