/*
 * Pairs an appointment request with its required inspection center; updateMode defaults to false
 * when omitted.
 */
package com.cysaria.vldl.dao.vehicleinspection

import com.cysaria.common.dao.vldl.InspectionCenter

data class SubmitAppointmentRequest(
    val updateMode: Boolean = false,
    val appointment: AppointmentRequest,
    val inspectionCenter:  InspectionCenter ,
)
