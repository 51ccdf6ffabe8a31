/*
 * Pairs a nullable code with its description, mapped by JSON field names.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

data class BlockerDetail(
    @Json(name = "code") val code: String?,
    @Json(name = "description") val description: String?
)
