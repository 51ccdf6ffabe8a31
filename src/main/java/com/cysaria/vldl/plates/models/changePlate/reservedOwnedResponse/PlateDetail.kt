/*
 * Models one plate detail as a code, a name and a nullable Double cost, read by a Moshi-generated
 * adapter.
 */
package com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateDetail(
    @Json(name = "code") val code: String?=null,
    @Json(name = "name") val name: String?=null,
    @Json(name = "cost") val cost: Double?=null
)
