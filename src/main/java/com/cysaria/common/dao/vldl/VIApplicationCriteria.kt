/*
 * Plain value holder grouping a flag, an appointment id and an inspection request.
 */
package com.cysaria.common.dao.vldl

data class VIApplicationCriteria(
	val fromL2: Boolean,
	val appointmentId: Int,
	val inspectionService: InspectionBookTypeRequest
)
