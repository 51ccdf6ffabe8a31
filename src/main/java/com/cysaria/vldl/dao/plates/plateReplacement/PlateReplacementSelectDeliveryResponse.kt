/*
 * Response to a plate delivery selection, read by a Moshi-generated adapter from JSON keys that
 * match the property names.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a key missing from the JSON gives null rather than a parse failure.
 */
@JsonClass(generateAdapter = true)
data class PlateReplacementSelectDeliveryResponse(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String?,
    @Json(name = "activePhase")
    val activePhase: String?,
    @Json(name = "franchise")
    val franchise: Boolean?,
    @Json(name = "eligible")
    val eligible: Boolean?,
    @Json(name = "viewDeliveryTypePhase")
    val viewDeliveryTypePhase: Boolean?,
)
