/*
 * Moshi-decoded eligibility result: whether a DHA request is needed, and any journey that is
 * already active.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckEligibilityResponse(
    @Json(name = "requiredDhaRequest") val requiredDhaRequest: Boolean?,
    @Json(name = "activeJourney") val activeJourney: NewDriverLicenseActiveJourneyResponse?
)
