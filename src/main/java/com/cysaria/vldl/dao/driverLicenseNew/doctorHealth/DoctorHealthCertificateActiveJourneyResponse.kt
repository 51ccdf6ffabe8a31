/*
 * Moshi-generated model of a customer's active journey, in which the JSON key referenceNo maps to
 * appReferenceNo.
 */
package com.cysaria.vldl.dao.driverLicenseNew.doctorHealth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DoctorHealthCertificateActiveJourneyResponse(
    @Json(name = "referenceNo") val appReferenceNo: String?,
    @Json(name = "activePhase") private val activePhase: String?,
)
