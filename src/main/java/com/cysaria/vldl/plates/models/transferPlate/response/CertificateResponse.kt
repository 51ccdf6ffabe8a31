/*
 * Wraps one optional reportContent string; a missing key parses to null instead of failing.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CertificateResponse(
    @Json(name = "reportContent") val reportContent: String? = null,
)
