/*
 * Moshi-decoded reply carrying the application reference number, read from JSON "referenceNo", and
 * the active phase.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptContractJourneyResponse(
    @Json(name = "referenceNo") val appReferenceNo: String?,
    @Json(name = "activePhase") val activePhase: String?
)
