/*
 * Unwraps the private "activeJourney" JSON object, exposing its reference number and phase through
 * getters.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class EvaluationFileCreateJourneyResponse(
    @Json(name = "activeJourney")
    private val activeJourney: EvaluationFileActiveJourneyResponse?,
) : Parcelable {
    /**
     * Falls back to an empty string when either the journey or its reference is null.
     */
    val appReferenceNo: String
        get() = activeJourney?.appReferenceNo.orEmpty()

    val activePhase: EvaluationTestActivePhaseEnum?
        get() = activeJourney?.activePhase

}
