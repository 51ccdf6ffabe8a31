/*
 * Holds an application reference and a trade licence number. Both are non-null and default to
 * empty strings.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

data class SelectCenterServiceRequest (
	val applicationRefNo: String = "",
	val tradeLicenseNumber:String = "",
)
