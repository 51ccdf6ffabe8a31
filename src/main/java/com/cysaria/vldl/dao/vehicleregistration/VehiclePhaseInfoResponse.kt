/*
 * Four nullable flags describing vehicle phase info, each defaulting to false rather than null.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class VehiclePhaseInfoResponse(
    val exportVehiclesExists: Boolean? = false,
    val ownershipVehiclesExists: Boolean? = false,
    val spaExists: Boolean? = false,
    val corporateProfile: Boolean? = false
)
