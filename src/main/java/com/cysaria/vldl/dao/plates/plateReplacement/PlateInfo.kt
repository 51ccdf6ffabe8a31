/*
 * Pairs plate number details with metal plate details; either may be null in the JSON.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateInfo(
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetails?,
    @Json(name = "metalPlateDetails")
    val metalPlateDetails: MetalPlateDetails?
)
