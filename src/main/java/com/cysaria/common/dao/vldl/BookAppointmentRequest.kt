/*
 * Holds booking inputs, defaulting to empty vehicle values and service type OTHER.
 */
package com.cysaria.common.dao.vldl

data class BookAppointmentRequest(
		val numberOfVehicles: String = "",
		val vehicleClass: AllowedVehiclesType = AllowedVehiclesType(""),
		val inspectionServiceType: String = "OTHER")
