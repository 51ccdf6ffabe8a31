/*
 * Pairs a vehicle purpose code with its name, both nullable, and is decoded by Moshi.
 */
package com.cysaria.vldl.plates.models.changePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehiclePurpose(
    @Json(name = "code")val code:String?=null,
    @Json(name = "name")val name:String?=null
)
