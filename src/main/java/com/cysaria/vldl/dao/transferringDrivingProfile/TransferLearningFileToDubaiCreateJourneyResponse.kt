/*
 * Moshi model for the response to creating a learning-file-to-Dubai journey; it keeps the nested
 * active journey private and exposes only its reference number.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDrivingProfileActiveJourneyResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferLearningFileToDubaiCreateJourneyResponse(
    @Json(name = "activeJourney")
    private val activeJourney: TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToDubaiActiveJourneyResponse.ActiveJourneyResponse?,
) {
    /**
     * Null when the response has no activeJourney or that journey has no referenceNo.
     */
    val referenceNo: String?
        get() = activeJourney?.referenceNo
}
