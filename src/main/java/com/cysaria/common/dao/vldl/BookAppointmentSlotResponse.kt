/*
 * Slot booking reply carrying phase, status, criteria and a violation flag; every field is
 * optional.
 */
package com.cysaria.common.dao.vldl

data class BookAppointmentSlotResponse(
    val applicationRefNo: String? = "",
    val activePhase: String? = "",
    val status: String? = "",
    val applicationCriteria: VIApplicationCriteria? = null,
    val hasViolation:Boolean? = false
)
