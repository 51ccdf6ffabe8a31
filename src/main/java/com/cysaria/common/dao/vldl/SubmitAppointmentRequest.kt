/*
 * Bundles an appointment with its inspection center; updateMode defaults to false.
 */
package com.cysaria.common.dao.vldl

data class SubmitAppointmentRequest(
    val updateMode: Boolean = false,
    val appointment: AppointmentRequest,
    val inspectionCenter: InspectionCenter
)
