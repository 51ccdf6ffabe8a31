/*
 * Names a vehicle manufacturer; model and origin are nullable, so only name is required in the
 * JSON.
 */
package com.cysaria.vldl.dao.vehicle

import com.cysaria.common.dao.vldl.Origin
import com.cysaria.common.dao.vldl.Model
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Manufacturer (

    @Json(name = "name") val name: String,
    @Json(name = "model") val model: Model?,
    @Json(name = "origin") val origin : Origin?
)
