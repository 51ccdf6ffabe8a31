/*
 * Groups an application, a guest licensing auth, a booked slot, an inspection center and a vehicle
 * class into one immutable value.
 */
package com.cysaria.common.vldl

import com.cysaria.common.dao.vldl.AllowedVehiclesType
import com.cysaria.common.dao.vldl.BookAppointmentSlotResponse
import com.cysaria.common.dao.vldl.CreateApplicationResponse
import com.cysaria.common.dao.vldl.InspectionCenterResponse
import com.cysaria.common.dao.vldl.LicensingAuth

/**
 * All fields default to null, so an instance can start empty and be filled through copy as each
 * response arrives.
 */
data class VehicleAppointmentExtraUiExtra(
    val applicationData: CreateApplicationResponse? = null,
    val guestLicensingAuth: LicensingAuth? = null,
    val appointmentData: BookAppointmentSlotResponse? = null,
    val inspectionCenterResponse: InspectionCenterResponse? = null,
    val vehicleClass: AllowedVehiclesType? = null,
)
