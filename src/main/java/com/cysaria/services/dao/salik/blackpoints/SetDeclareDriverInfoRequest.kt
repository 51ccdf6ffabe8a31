/*
 * Holds a required selected phase and application reference number, serialized to JSON by a
 * generated Moshi adapter.
 */
package com.cysaria.services.dao.salik.blackpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetDeclareDriverInfoRequest(
    @Json(name = "selectedPhase")
    val selectedPhase: String,
    @Json(name = "applicationRefNo")
    val applicationRefNo: String,
)
