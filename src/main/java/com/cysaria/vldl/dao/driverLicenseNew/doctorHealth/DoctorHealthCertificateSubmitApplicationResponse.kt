/*
 * Moshi-generated result of a health certificate submission that exposes the invoice details and
 * one derived reference number.
 */
package com.cysaria.vldl.dao.driverLicenseNew.doctorHealth

import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DoctorHealthCertificateSubmitApplicationResponse(
    @Json(name = "customerApplication") private val customerApplication: DoctorHealthCertificateCustomerApplicationResponse?,
    @Json(name = "invoiceDetails") val invoiceSummaryDetails: DrivingLicenseInvoiceSummaryResponse?
) {
    /**
     * Prefers the invoice's journeyRefNo and falls back to activeJourney's appReferenceNo only
     * when that is null; it yields null when both are missing.
     */
    val appReferenceNo: String?
        get() = invoiceSummaryDetails?.journeyRefNo ?: customerApplication?.activeJourney?.appReferenceNo
}
