package com.cysaria.vldl.plates.models.transferPlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The buyer's relationship to the seller in a reserved-plate transfer, sent by its code (RelationShipResponse.code). */
@JsonClass(generateAdapter = true)
data class RelationshipType(
    @Json(name = "code")
    val code: String
)
