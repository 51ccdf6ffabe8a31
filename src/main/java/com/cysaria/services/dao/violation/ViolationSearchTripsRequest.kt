/*
 * Carries the body of a paged trip search to be serialized by Moshi, combining page position,
 * period and date range, trip type and plate or tag filters.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViolationSearchTripsRequest(
    @Json(name = "pageId")
    val pageId: Int,
    @Json(name = "pageSize")
    val pageSize: Int,
    @Json(name = "timePeriod")
    val timePeriod: String,
    @Json(name = "tripType")
    val tripType: String,
    @Json(name = "tagPlateDetails")
    val tagPlateDetails: String,
    @Json(name = "startDate")
    val startDate: String,
    @Json(name = "endDate")
    val endDate: String,
    @Json(name = "plateNumber")
    val plateNumber: String,
    @Json(name = "plateCountryCode")
    val plateCountryCode: String,
    @Json(name = "plateEmirate")
    val plateEmirate: String,
    @Json(name = "plateEmirateId")
    val plateEmirateId: Int,
    @Json(name = "plateCategoryId")
    val plateCategoryId: Int,
    @Json(name = "plateCodeId")
    val plateCodeId: Int,
    @Json(name = "tagNumber")
    val tagNumber: String
)
