/*
 * Bundles the certificate, chassis, source and vehicle data of an import request, along with its
 * attached documents, into one immutable value.
 */
package com.cysaria.vldl.vehicleregistration.common.importservice

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.vldl.dao.vehicleregistration.VLDLState

/**
 * Every property is nullable, yet only vehicle defaults to null; the rest start with non-null
 * values.
 */
data class ImportService(
    val certificateNumber: String? = "",
    val chassisNumber: String? = "",
    val sourceRefNo: String? = "",
    val sourceEmirate: VLDLState? = VLDLState(),
    val serviceType: String? = "",
    val sourceIssueDate: String? = "",
    val vehicle: VehicleRegistrationDetails? = null,
    val applicationDocuments:List<AttachmentInfo>? = listOf()
)
