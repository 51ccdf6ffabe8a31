/*
 * Immutable value holding the entries of a chassis-number search form, its attached documents and
 * the matched vehicle, if any.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.vldl.dao.vehicleregistration.VLDLState

/**
 * Every field has a default, so SearchByChassisNumber() gives an empty form that is not yet valid.
 */
data class SearchByChassisNumber(
    val isFormValid: Boolean = false,
    val chassisNumber: String? = "",
    val sourceRefNo: String? = "",
    val sourceEmirate: VLDLState? = null,
    val sourceIssueDate: String? = "",
    val applicationDocuments: List<AttachmentInfo> = listOf(),
    val vehicle: VehicleRegistrationDetails? = null
)
