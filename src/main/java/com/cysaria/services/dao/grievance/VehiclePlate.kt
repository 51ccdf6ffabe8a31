/*
 * The Moshi-generated adapter maps the four PascalCase JSON plate fields to nullable strings, so
 * any of them may be missing or null in the JSON.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehiclePlate(
    @Json(name = "PlateNumber") val plateNumber: String?,
    @Json(name = "PlateSource") val plateSource: String?,
    @Json(name = "PlateCategory") val plateCategory: String?,
    @Json(name = "PlateCode") val plateCode: String?
)
