package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json

/**
 * One colour of a vehicle, as the vehicle details list them.
 */
data class VehicleColorResponse(
    @Json(name = "name") val name: String,
)
