/*
 * Mutable holder of two integer ids and a from/to appointment time window kept as strings.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class AppointmentRequest(
    var tlnId: Int,
    var aptId: Int,
    var appointmentTimeFrom: String,
    var appointmentTimeTo: String
)
