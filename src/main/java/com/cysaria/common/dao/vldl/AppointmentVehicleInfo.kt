/*
 * Holds a vehicle's appointment details, nesting its model, plate and status objects.
 */
package com.cysaria.common.dao.vldl

import com.cysaria.common.dao.vldl.changeVehicleOwnership.StatusDetails

/**
 * Every property is nullable but defaults to empty, zero, false or null, so any may be omitted.
 */
data class AppointmentVehicleInfo(
    val chassisNumber: String? = "",
    val ownerRtaUnifiedNo: Int? = 0,
    val expiryDate: String? = "",
    val manufacturer: String? = "",
    val model: Model? = null,
    val mortgaged: Boolean? = false,
    val color: String? = "",
    val vehicleClass: String? = "",
    val vehicleClassName: String? = "",
    val plateInfo: AppointmentPlateInfo? = null,
    val statusDetails: StatusDetails? = null,
    val ownedPlate: Boolean? = false
)
