/*
 * Pairs person and vehicle details, each defaulting to a default-constructed instance.
 */
package com.cysaria.parking.dao.parking

data class ValidatePermitAddVehicleResponse(
    val personInfoDTO: PersonInfoDTO = PersonInfoDTO(),
    val vehicleInfo: VehicleInfo =VehicleInfo()
)
