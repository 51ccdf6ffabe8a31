/*
 * Request body Moshi writes as JSON with the three keys shown; all are non-null Strings, so each
 * is always written as a JSON string.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateInternationPlateRequest(
    @Json(name = "plateCategoryId") val plateCategoryId: String,
    @Json(name = "plateCountryCode") val plateCountryCode: String,
    @Json(name = "plateNumber") val plateNumber: String,
)
