/*
 * Request to book an inspection slot for an application reference.
 */
package com.cysaria.common.dao.vldl

data class BookAppointmentSlotRequest(
    val applicationRefNo: String? = "",
    val inspectionService: InspectionServiceResponse? = null
)
