/*
 * Pairs a vehicle colour's display name with its numeric id; Moshi leaves absent keys null.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleColorResponse(
    @Json(name = "vehicleColor") val vehicleColor: String? = null,
    @Json(name = "vehicleColorId") val vehicleColorId: Int? = null,
)
