package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Api response for - activate tag - vehicle details
 * */
@JsonClass(generateAdapter = true)
data class VehicleYearResponse(
    @Json(name = "vehicleYear")
    val vehicleYear: Int? = null,
)
