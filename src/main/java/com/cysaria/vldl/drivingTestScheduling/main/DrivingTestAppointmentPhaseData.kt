package com.cysaria.vldl.drivingTestScheduling.main

import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus

/**
 * One row per test phase. currentPhase is the phase this row describes; activePhase is the same on
 * every row from one tracker response.
 */
data class DrivingTestAppointmentPhaseData(
    val currentPhase: DrivingTestAppointmentPhase,
    val appointmentStatus: DrivingTestAppointmentStatus,
    val activePhase: DrivingTestAppointmentPhase,
    val formattedDate: String? = null,
    val dateTime: String? = null,
    // The tracker's booking status of this phase (for example REQUIRED), as the server sends it.
    val bookingStatus: String? = null
)
