/*
 * Collects reassignable criteria for one application, with ids, counts, type strings and nested
 * inspection, vehicle-class and customer objects. Every field has a default, so an empty instance
 * can be built and then filled in step by step.
 */
package com.cysaria.vldl.dao.vehicleinspection

import com.cysaria.common.dao.vldl.AllowedVehiclesTypeResponse
import com.cysaria.common.dao.vldl.InspectionTypeResponse

/**
 * Default nested objects are built anew on each construction, so separate instances never share
 * them.
 */
data class OtherEmirateApplicationCriteria(
    var appointmentId: Int = 0,
    var inspectionService: InspectionTypeResponse = InspectionTypeResponse(),
    var numberOfVehicles: Int = 0,
    var vehicleClass: AllowedVehiclesTypeResponse = AllowedVehiclesTypeResponse(),
    var ownerType: String = "",
    var bookInspectionAppointmentType: String = "",
    var inspectionServiceType: String = "",
    var customerDetail: CreateApplicationOtherEmirateRequest = CreateApplicationOtherEmirateRequest()
)
