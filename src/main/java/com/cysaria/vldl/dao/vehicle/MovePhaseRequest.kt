/*
 * Pairs an application reference with an optional delivery option, serialized to JSON through a
 * Moshi-generated adapter.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovePhaseRequest(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String,

    @Json(name = "deliveryOption")
    val deliveryOption: String?
)
