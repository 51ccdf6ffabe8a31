/*
 * Decodes a validation reply through a Moshi-generated adapter; a missing code or description
 * falls back to null.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateVehicleResponse(
    @Json(name = "responseCode") val responseCode: String? = null,
    @Json(name = "responseDescription") val responseDescription: String? = null,
)
