/*
 * One progress step decoded from JSON: the required phaseCode becomes key, while description and
 * status may be null.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LearningFileProgressResponse(
    @Json(name = "phaseCode") val key: String,
    @Json(name = "description") val description: String?,
    @Json(name = "status") val status: LearningFileProgressStatus?
) : Parcelable
