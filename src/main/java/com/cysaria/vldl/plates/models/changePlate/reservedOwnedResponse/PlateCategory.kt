/*
 * Models a plate category parsed from JSON: a code, a name and a list of MetalPlate wrappers.
 */
package com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateCategory(
    @Json(name = "metalPlates") val metalPlates: List<MetalPlate>?=null,
    @Json(name = "code") val code: String?=null,
    @Json(name = "name") val name: String?=null
)
