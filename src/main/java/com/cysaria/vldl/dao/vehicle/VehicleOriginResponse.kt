package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json

/**
 * The country a vehicle's manufacturer comes from, as the vehicle details give it.
 */
data class VehicleOriginResponse(
    @Json(name = "name") val name: String,
)
