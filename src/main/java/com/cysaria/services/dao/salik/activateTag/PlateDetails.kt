/*
 * Describes a vehicle plate for Moshi JSON mapping; all five fields are non-null with no defaults,
 * so the generated adapter fails on any missing or null key.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateDetails(
    @Json(name = "plateCountryCode") val plateCountryCode: String,
    @Json(name = "plateEmirateId") val plateEmirateId: String,
    @Json(name = "plateCategoryId") val plateCategoryId: String,
    @Json(name = "plateNumber") val plateNumber: String,
    @Json(name = "plateCodeId") val plateCodeId: String
)
