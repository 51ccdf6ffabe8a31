/*
 * Carries one customer's details as a JSON object mapped by Moshi, each key named the same as its
 * property.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.cysaria.common.dao.vldl.Nationality
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The adapter is generated at build time. Every property is nullable and has no default, so an
 * absent or null key gives null instead of an error.
 */
@JsonClass(generateAdapter = true)
data class YardCustomerInfo(
    @Json(name = "rtaUnifiedNo") val rtaUnifiedNo: Long?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "pod") val pod: Boolean?,
    @Json(name = "nationality") val nationality: Nationality?,
    @Json(name = "professionCode") val professionCode: String?,
    @Json(name = "birthdate") val birthdate: String?,
    @Json(name = "mobile") val mobile: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "fullName") val fullName: String?
)
