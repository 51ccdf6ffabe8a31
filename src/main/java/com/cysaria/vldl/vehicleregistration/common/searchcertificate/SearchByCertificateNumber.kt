/*
 * Carries a certificate-number search: form validity, the entered number, the matching vehicle and
 * its application documents.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.vldl.VehicleBoxInfoWithChassisData

data class SearchByCertificateNumber(
    val isFormValid: Boolean = false,
    val certificateNumber: String? = "",
    val vehicle: VehicleBoxInfoWithChassisData? = null,
    val applicationDocuments: List<AttachmentInfo> = listOf(),
)
