/*
 * Only personaType is required; representativeType and step default to OWNER and INDIVIDUAL_STEP.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class DocumentMatrixRequest(
    val personaType: String,
    val representativeType: String = "OWNER",
    val step: String = "INDIVIDUAL_STEP"
)
