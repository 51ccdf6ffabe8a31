/*
 * Holds a vehicle purpose code and name from JSON; both must be non-null.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehiclePurposeNew(
    @Json(name = "code") val code: String,
    @Json(name = "name") val name: String
)
