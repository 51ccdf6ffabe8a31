/*
 * Moshi model pairing a plate's number details with its metal plate details, where either one
 * stays null if the JSON leaves it out.
 */
package com.cysaria.vldl.plates.models.changePlate

import com.cysaria.vldl.dao.plates.plateReplacement.MetalPlateDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateInfo(
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetails? = null,

    @Json(name = "metalPlateDetails")
    val metalPlateDetails: MetalPlateDetails? = null,
)
