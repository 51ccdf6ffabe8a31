/*
 * Maps a vehicle model entry from JSON: its name, its id, the id of the make it belongs to, and
 * avcClassId; any absent key becomes null.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleModelResponse(
    @Json(name = "vehicleModel")
    val vehicleModel: String? = null,
    @Json(name = "vehicleMakeId")
    val vehicleMakeId: Int? = null,
    @Json(name = "vehicleModelId")
    val vehicleModelId: Int? = null,
    @Json(name = "avcClassId")
    val avcClassId: Int? = null,
)
