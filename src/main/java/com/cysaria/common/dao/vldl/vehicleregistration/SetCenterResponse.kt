/*
 * Holds a basket reference, its status with description, and the active phase.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

data class SetCenterResponse(
    val basketReferenceNo: String,
    val status: String,
    val statusDescription: String,
    val activePhase: String
)
