/*
 * Moshi maps a manufacturer's JSON object here, with its Model and an Origin nested inside.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.cysaria.common.dao.vldl.Origin

import com.squareup.moshi.Json

/**
 * Any key missing from the JSON leaves its field null.
 */
data class Manufacturer(
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "model") val model: Model? = null,
    @Json(name = "origin") val origin: Origin? = null
)
