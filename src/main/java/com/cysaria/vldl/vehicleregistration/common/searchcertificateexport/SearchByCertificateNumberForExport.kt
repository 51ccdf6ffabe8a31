/*
 * Immutable form data for finding a certificate number for export; its defaults describe an
 * invalid, empty form with no vehicle or documents.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificateexport

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.vldl.VehicleBoxInfoWithChassisData

data class SearchByCertificateNumberForExport(
    val isFormValid: Boolean = false,
    val certificateNumberForExport: String? = "",
    val vehicle: VehicleBoxInfoWithChassisData? = null,
    val applicationDocuments: List<AttachmentInfo> = listOf()
)
