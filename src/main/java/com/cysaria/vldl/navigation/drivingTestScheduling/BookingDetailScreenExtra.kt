/*
 * Holds the arguments for the booking detail screen: the appointment's reference number, phase and
 * status, plus flags for amending and for using a translator.
 */
package com.cysaria.vldl.navigation.drivingTestScheduling

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus

data class BookingDetailScreenExtra(
    val licenseAuth: LicensingAuth?,
    val referenceNumber: String,
    val type: DrivingTestAppointmentPhase?,
    val status: DrivingTestAppointmentStatus?,
    val isAmend: Boolean,
    val withTranslator: Boolean,
)
