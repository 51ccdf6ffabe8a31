/*
 * Moshi's generated adapter fails if applicationRefNo is missing or null, while activePhase may be
 * absent.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayFineCreateJourneyResponse(
    @Json(name = "activePhase")
    val activePhase: String?,
    @Json(name = "applicationRefNo")
    val applicationRefNo: String
)
