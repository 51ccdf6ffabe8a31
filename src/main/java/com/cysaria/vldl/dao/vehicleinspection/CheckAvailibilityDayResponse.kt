/*
 * Wraps a list of day strings, which is empty when none are supplied.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class CheckAvailibilityDayResponse(
    val appointmentDays: List<String> = emptyList()
)
