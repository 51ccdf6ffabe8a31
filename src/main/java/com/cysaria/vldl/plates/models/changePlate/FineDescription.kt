package com.cysaria.vldl.plates.models.changePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for fine description
 * */
@JsonClass(generateAdapter = true)
data class FineDescription(
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "violations")
    val violations: List<Violation>? = null
)
