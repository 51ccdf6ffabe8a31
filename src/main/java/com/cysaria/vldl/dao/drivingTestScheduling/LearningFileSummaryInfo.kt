/*
 * Summarizes a learning file from JSON: its category, a file type and two requirement flags.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nullable flags keep an absent key as null, distinct from false.
 */
@JsonClass(generateAdapter = true)
data class LearningFileSummaryInfo(
    @Json(name = "categoryInfo")
    val categoryInfo: YardCategoryInfo?,
    @Json(name = "practicalTrainingRequired")
    val practicalTrainingRequired: Boolean?,
    @Json(name = "knowledgeLectureRequired")
    val knowledgeLectureRequired: Boolean?,
    @Json(name = "fileType")
    val fileType: String?,
)
