/*
 * Holds four required, mutable values for starting a slot appointment; the vehicle class reuses
 * AllowedVehiclesTypeRequest.
 */
package com.cysaria.vldl.dao.vehicleinspection

import com.cysaria.common.dao.vldl.AllowedVehiclesTypeRequest

data class InitiateSlotAppointmentRequest(
    var applicationRefNo: String,
    var inspectionServiceType: String,
    var numberOfVehicles: Int,
    var vehicleClass: AllowedVehiclesTypeRequest
)
