/*
 * Carries only the refund fields of a dispute as JSON through a Moshi-generated adapter.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Empty-string defaults let a JSON object with absent keys still parse.
 */
@JsonClass(generateAdapter = true)
data class DisputeDetails(
    @Json(name="refundAccountId") val refundAccountId: String = "",
    @Json(name="refundAccountPin") val refundAccountPin: String = "",
    @Json(name="refundMethodId") val refundMethodId: String = ""
): Serializable
