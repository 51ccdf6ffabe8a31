/*
 * Holds the JSON body for a paged violation search on one plate, filtered by a start and end date
 * and by paid status, and serialized by Moshi.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null and has no default, so parsing JSON that lacks any key fails.
 */
@JsonClass(generateAdapter = true)
data class FetchViolationsRequest(
    @Json(name = "endDate")
    val endDate: String,
    @Json(name = "pageId")
    val pageId: Int,
    @Json(name = "pageSize")
    val pageSize: Int,
    @Json(name = "plateCategoryId")
    val plateCategoryId: Int,
    @Json(name = "plateCodeId")
    val plateCodeId: Int,
    @Json(name = "plateEmirateId")
    val plateEmirateId: Int,
    @Json(name = "plateNumber")
    val plateNumber: String,
    @Json(name = "showPaidViolations")
    val showPaidViolations: Boolean,
    @Json(name = "startDate")
    val startDate: String
)
