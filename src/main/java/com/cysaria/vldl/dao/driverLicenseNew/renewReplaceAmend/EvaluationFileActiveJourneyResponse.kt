/*
 * Holds an evaluation journey's reference number and active phase; Moshi reads it from JSON and
 * Parcelable lets it travel in Android bundles.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class EvaluationFileActiveJourneyResponse(
    @Json(name = "referenceNo")
    val appReferenceNo: String?,
    @Json(name = "activePhase")
    val activePhase: EvaluationTestActivePhaseEnum?,
) : Parcelable
