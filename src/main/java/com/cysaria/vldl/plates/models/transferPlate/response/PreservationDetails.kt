/*
 * Holds issue and expiry dates as raw strings; Moshi rejects JSON lacking either one.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreservationDetails(
    @Json(name = "issueDate") val issueDate: String,
    @Json(name = "expiryDate") val expiryDate: String
)
