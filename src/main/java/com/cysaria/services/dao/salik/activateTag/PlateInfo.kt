/*
 * Holds the same five plate fields under the same JSON keys as PlateDetails, declared in another
 * order; none is nullable, so parsing fails when any key is missing.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateInfo(
    @Json(name = "plateCategoryId")
    val plateCategoryId: String,
    @Json(name = "plateCodeId")
    val plateCodeId: String,
    @Json(name = "plateCountryCode")
    val plateCountryCode: String,
    @Json(name = "plateEmirateId")
    val plateEmirateId: String,
    @Json(name = "plateNumber")
    val plateNumber: String
)
