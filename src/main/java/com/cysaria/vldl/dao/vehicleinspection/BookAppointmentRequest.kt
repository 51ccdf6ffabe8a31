/*
 * Immutable booking input that defaults to an empty vehicle count and vehicle class and to the
 * service type OTHER.
 */
package com.cysaria.vldl.dao.vehicleinspection

import com.cysaria.common.dao.vldl.AllowedVehiclesType

data class BookAppointmentRequest(
    val numberOfVehicles: String = "",
    val vehicleClass: AllowedVehiclesType = AllowedVehiclesType(""),
    val inspectionServiceType: String = "OTHER"
)
