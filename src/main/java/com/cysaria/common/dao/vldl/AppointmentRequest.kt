/*
 * Carries two ids and a from/to time range, and every field is mutable.
 */
package com.cysaria.common.dao.vldl

data class AppointmentRequest(
		var tlnId: Int,
		var aptId: Int,
		var appointmentTimeFrom: String,
		var appointmentTimeTo: String)
