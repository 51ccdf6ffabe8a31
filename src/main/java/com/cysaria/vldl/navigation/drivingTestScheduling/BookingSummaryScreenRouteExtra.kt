/*
 * Holds what the booking summary screen needs and travels as JSON through
 * BookingSummaryScreenRoute, so every field must round-trip through Gson.
 */
package com.cysaria.vldl.navigation.drivingTestScheduling

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus
import com.cysaria.vldl.dao.drivingTestScheduling.SubmitAppointmentRequest

data class BookingSummaryScreenRouteExtra(
    val licenseAuth: LicensingAuth?,
    val request: SubmitAppointmentRequest? = null,
    val currentPhase: DrivingTestAppointmentPhase?,
    val currentPhaseStatus: DrivingTestAppointmentStatus?,
    val toolbarTitle: String,
    val isAmend: Boolean,
)
