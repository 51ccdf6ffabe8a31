/*
 * Parses the vehicle listing reply into a count and its Vehicle entries.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * totalCount arrives as a string, not a number.
 */
@JsonClass(generateAdapter = true)
data class GetManageVehicleResponse(
    @Json(name = "totalCount")
    val totalCount: String,
    @Json(name = "vehicles")
    val vehicles: List<Vehicle>
)
