/*
 * Starts a plate transfer request naming the plate by id, number and category; all four fields are
 * required.
 */
package com.cysaria.vldl.plates.models.transferPlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateRequestDTO(
    @Json(name = "representativeType") val representativeType: String,
    @Json(name = "plateId") val plateId: Int,
    @Json(name = "plateNumber") val plateNumber: String,
    @Json(name = "plateCategory") val plateCategory: String,
)
