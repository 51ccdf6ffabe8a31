/*
 * Bundles three required availability-check values, none of which has a default.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class CheckAvailibilityRequest(
    val ctrId: Int,
    val aptId: Int,
    val appointmentDay: String
)
