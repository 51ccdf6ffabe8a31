/*
 * Wraps exactly one non-null VehicleInfo under the vehicleInfo property.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class VehicleDetails(
    val vehicleInfo: VehicleInfo
)
