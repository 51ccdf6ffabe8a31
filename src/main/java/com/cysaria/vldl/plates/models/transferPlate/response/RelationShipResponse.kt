/*
 * Moshi model of one relationship option: numeric id, description and code.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys simply parse to null.
 */
@JsonClass(generateAdapter = true)
data class RelationShipResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "code") val code: String? = null
)
