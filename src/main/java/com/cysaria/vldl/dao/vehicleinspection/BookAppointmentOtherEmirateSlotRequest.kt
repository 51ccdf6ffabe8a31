/*
 * Pairs an application reference with an inspection service; neither has a default, so both must
 * be supplied.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class BookAppointmentOtherEmirateSlotRequest(
    var applicationRefNo: String,
    var inspectionService: InspectionServiceRequest,
)
