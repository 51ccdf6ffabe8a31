/*
 * Moshi-parsed summary of journey counts, ownership fields and the active journey.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property is nullable or has a default, so the generated adapter throws if any key is missing
 * or null.
 */
@JsonClass(generateAdapter = true)
data class JourneyResponse(
    @Json(name = "numberOfTotalJourneys")
    val numberOfTotalJourneys: Int,
    @Json(name = "numberOfCompletedJourneys")
    val numberOfCompletedJourneys: Int,
    @Json(name = "numberOfRejectedJourneys")
    val numberOfRejectedJourneys: Int,
    @Json(name = "ownedActiveJourney")
    val ownedActiveJourney: Boolean,
    @Json(name = "journeyOwnerType")
    val journeyOwnerType: String,
    @Json(name = "activeJourney")
    val activeJourney: ActiveJourney
)
