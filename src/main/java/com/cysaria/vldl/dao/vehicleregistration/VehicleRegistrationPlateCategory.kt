/*
 * Gives a plate category a required code and name, with metal plates defaulting to empty.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class VehicleRegistrationPlateCategory(
    val metalPlates: List<MetalPlate> = mutableListOf(),
    val code: String,
    val name: String
)
