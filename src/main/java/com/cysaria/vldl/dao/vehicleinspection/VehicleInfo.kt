/*
 * Describes a vehicle: its text fields default to empty strings but also accept null, model and
 * plateInfo default to null, and both flags default to false.
 */
package com.cysaria.vldl.dao.vehicleinspection

import com.cysaria.common.dao.vldl.vehicleregistration.ModelVehicle
import com.cysaria.vldl.dao.vehicle.PlateInfo

data class VehicleInfo(
    val chassisNumber: String? = "",
    val expiryDate: String? = "",
    val manufacturer: String? = "",
    val model: ModelVehicle? = null,
    val mortgaged: Boolean = false,
    val color: String? = "",
    val vehicleClass: String? = "",
    val plateInfo: PlateInfo? = null,
    val ownedPlate: Boolean = false,
)
