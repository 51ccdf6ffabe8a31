/*
 * Mutable application reply in which only applicationCriteria has no default, so it must be passed
 * on construction.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class AppointmentResponse(
    var applicationRefNo: String = "",
    var activePhase: String = "",
    var status: String = "",
    var applicationCriteria: OtherEmirateApplicationCriteria,
    var hasViolation: Boolean = false,
)
