/*
 * Wraps a permit result in which referenceNo, hasDrivingLicense and scooterPermit are required,
 * while the other fields default to null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class ScooterPermitResponse (
    val type: String?  =null,
    val referenceNo: String,
    val activePhase: String? = null,
    val relatedPhases: String? = null,
    val relatedParticipants: String? = null,
    val customerInfo: String? = null,
    val hasDrivingLicense: Boolean,
    val scooterPermit: ScooterPermitSuccess,
)
