/*
 * Decodes transferEligibility from JSON; the value is null when that key is absent or null.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferDriverLicenseToDubaiCreateJourneyResponse(
    @Json(name = "transferEligibility") val transferEligibility: TransferEligibility?,
)
