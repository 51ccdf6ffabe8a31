/*
 * Holds a parsed JSON reply with three document lists whose keys contain spaces, read through a
 * Moshi-generated adapter.
 */
package com.cysaria.docs.dao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A JSON null yields a null list, while an absent key keeps the empty default.
 */
@JsonClass(generateAdapter = true)
data class Response(
    @Json(name = "Vehicle License")
    val vehicleLicense: List<DocData>? = emptyList(),
    @Json(name = "Driving License")
    val drivingLicense: List<DocData>? = emptyList(),
    @Json(name = "Plate Ownership Certificate")
    val plateOwnerShip: List<DocData>? = emptyList()
)
