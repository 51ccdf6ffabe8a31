/*
 * Pairs one vehicle's details with a flag saying whether it is expired.
 */
package com.cysaria.common.radioButtons

data class ReviewPlateVehicleDetailDataImp(
    val vehicleDetails: PlateVehicleDetailDataImp,
    val isExpired: Boolean
)
