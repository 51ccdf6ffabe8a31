/*
 * A Moshi-generated adapter maps the JSON keys of a basket submission reply, and every field is
 * nullable, so absent keys yield null.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitBasketResponse(
    @Json(name = "basketReferenceNo")
    val basketReferenceNo: String?,
    @Json(name = "activePhase")
    val activePhase: String?,
    @Json(name = "hasViolation")
    val hasViolation: Boolean?
)
