/*
 * Immutable slot booking reply in which every field is nullable and defaults to empty text, null
 * criteria or false.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class BookAppointmentSlotResponse(
    val applicationRefNo : String? = "",
    val activePhase : String? = "",
    val status: String ? = "",
    val applicationCriteria: VIApplicationCriteria? = null,
    val hasViolation: Boolean? = false,
)
