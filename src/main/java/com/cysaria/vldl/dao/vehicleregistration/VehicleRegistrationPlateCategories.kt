/*
 * Wraps exactly one required plate category as a list entry.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class VehicleRegistrationPlateCategories(
    val plateCategory: VehicleRegistrationPlateCategory
)
