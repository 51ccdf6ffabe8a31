/*
 * Response carrying one registration card string, which defaults to empty.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class VehicleCardResponse(
    val registrationCard: String = ""
)
