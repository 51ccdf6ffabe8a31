/*
 * Groups an inspection appointment request's selections: service, vehicle class, center, slot date
 * and times, and vehicles.
 */
package com.cysaria.common.dao.vldl

/**
 * Every property has a default, so it can be built with no arguments and changed through copy().
 */
data class AppointmentApplicationCriteria(
    val fromL2: Boolean = false,
    val appointmentId: Int = 0,
    val inspectionService: InspectionBookTypeRequest? = null,
    val vehicleClass: AllowedVehiclesTypeResponse? = null,
    val ownerType: String? = null,
    val bookInspectionAppointmentType: String? = null,
    val inspectionCenter: InspectionCenterBooked = InspectionCenterBooked(),
    val slotDate: String = "",
    val startDateTime: String = "",
    val endDateTime: String = "",
    val inspectionServiceType: String ="",
    val vehiclesInfo: List<AppointmentVehicleInfo> = listOf(),
    val numberOfVehicles: Int = 0,
)
