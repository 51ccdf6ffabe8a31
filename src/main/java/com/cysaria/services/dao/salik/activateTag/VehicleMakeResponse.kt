/*
 * Maps a vehicle make's name and numeric id from JSON; each is null when its key is absent.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleMakeResponse(
    @Json(name = "vehicleMake")
    val vehicleMake: String? = null,
    @Json(name = "vehicleMakeId")
    val vehicleMakeId: Int? = null,
)
