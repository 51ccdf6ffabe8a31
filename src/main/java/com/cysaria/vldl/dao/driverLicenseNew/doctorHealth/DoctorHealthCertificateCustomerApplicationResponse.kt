/*
 * Moshi-generated wrapper for the required activeJourney object, from which the submit response
 * reads its fallback reference number.
 */
package com.cysaria.vldl.dao.driverLicenseNew.doctorHealth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DoctorHealthCertificateCustomerApplicationResponse(
    @Json(name = "activeJourney") val activeJourney: DoctorHealthCertificateActiveJourneyResponse
)
