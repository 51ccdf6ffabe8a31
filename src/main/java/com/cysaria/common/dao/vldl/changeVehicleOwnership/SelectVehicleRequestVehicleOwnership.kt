/*
 * Pairs a chassis number with a licensed flag, serialized through a generated Moshi adapter; both
 * must be passed.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectVehicleRequestVehicleOwnership(
        @Json(name = "chassisNumber") val chassisNumber: String?,
        @Json(name = "licensed") val licensed: Boolean?
)
