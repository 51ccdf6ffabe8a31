/*
 * Immutable slot request whose nullable fields default to an empty reference and a null service.
 */
package com.cysaria.vldl.dao.vehicleinspection

import com.cysaria.common.dao.vldl.InspectionServiceResponse

data class BookAppointmentSlotRequest(
    val applicationRefNo : String? = "",
    val inspectionService: InspectionServiceResponse? = null
)
