/*
 * Holds the arguments the theory test booking screen receives through navigation.
 * BookTheoryTestScreenRoute writes it to JSON with Gson and parses it back on arrival.
 */
package com.cysaria.vldl.navigation.drivingTestScheduling

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus

/**
 * Callers may leave out the fields that default to null.
 */
data class BookTheoryTestScreenExtra(
    val licenseAuth: LicensingAuth?,
    val referenceNumber : String,
    val drivingInstitute : String? = null,
    val currentPhase : DrivingTestAppointmentPhase?,
    val currentPhaseStatus : DrivingTestAppointmentStatus?,
    val dateTime: String? = null,
    val withTranslator : Boolean? = null,
    val isAmend: Boolean,
)
