/*
 * Groups a plate id, its PlateInfo and a vehicle class string into one immutable value.
 */
package com.cysaria.common.dao.vehicle

data class VehicleInfo(
    val plateId: String,
    val plateInfo: PlateInfo,
    val vehicleClass: String,
)
