/*
 * Moshi model for the response to submitting a learning-file-to-other-emirate journey; it carries
 * only the phase the application is now in, or null.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import com.cysaria.common.moshi.SafeEnumJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferLearningFileToOtherEmirateSubmitJourneyResponse(
    @Json(name = "activePhase")
    val activePhase: PartialActivePhase?
) {
    /**
     * Each constant's enumJsonName is the same as its own name, and only these two phases are
     * modelled.
     */
    enum class PartialActivePhase(override val enumJsonName: String) : SafeEnumJson {
        DOCUMENT_VERIFICATION("DOCUMENT_VERIFICATION"),
        REVIEW_APPLICATION("REVIEW_APPLICATION");
    }
}
