/*
 * Wraps a single MetalInfo under the metalInfo key; if that key is absent, the field is null.
 */
package com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetalPlate(
    @Json(name = "metalInfo") val metalInfo: MetalInfo?=null
)
