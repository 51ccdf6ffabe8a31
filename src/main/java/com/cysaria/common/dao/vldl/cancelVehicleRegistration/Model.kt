/*
 * Moshi maps a model's code, name and numeric year here.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

/**
 * Each field defaults to null.
 */
data class Model(
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "year") val year: Int? = null
)
