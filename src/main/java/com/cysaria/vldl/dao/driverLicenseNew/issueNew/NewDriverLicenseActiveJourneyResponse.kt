/*
 * Reads the active-journey JSON into reference, transaction and phase fields, keeping the type
 * private for the doctor-certificate payment check.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewDriverLicenseActiveJourneyResponse(
    @Json(name = "type") private val type:String? = null,
    @Json(name = "referenceNo") val appReferenceNo : String?,
    @Json(name = "activePhase") val activePhase : NewDriverLicenseActivePhaseEnum?,
    @Json(name = "transactionId") val rtaPaymentReference : String?,
){
    fun isDoctorCertificatePaymentSummaryPhase(): Boolean {
        // Both conditions must hold, so a null phase, a null type or any other type string gives
        // false.
        return activePhase == NewDriverLicenseActivePhaseEnum.DOCTOR_CERTIFICATE_SENT_FOR_PAYMENT &&
                type == "DOCTOR_CERTIFICATE"
    }
}
