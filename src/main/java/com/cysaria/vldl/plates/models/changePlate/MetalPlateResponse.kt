package com.cysaria.vldl.plates.models.changePlate

import com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse.MetalInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for metal plate api response
 * */
@JsonClass(generateAdapter = true)
data class MetalPlateResponse(
    @Json(name = "metalInfo")
    val metalInfo: MetalInfo? = null,
)
