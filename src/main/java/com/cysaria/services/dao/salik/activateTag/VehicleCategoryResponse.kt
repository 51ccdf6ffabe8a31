/*
 * Pairs a vehicle category's display name with its numeric id; Moshi leaves absent keys null.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleCategoryResponse(
    @Json(name = "vehicleCategory") val vehicleCategory: String? = null,
    @Json(name = "vehicleCategoryId") val vehicleCategoryId: Int? = null,
)
