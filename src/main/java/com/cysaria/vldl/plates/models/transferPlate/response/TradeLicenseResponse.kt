/*
 * Moshi-decoded trade-license entry with an id, description, code, license source and portal map
 * code, all nullable and defaulting to null, so absent keys decode to null.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TradeLicenseResponse(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "licenseSource")
    val licenseSource: String? = null,
    @Json(name = "portalMapCode")
    val portalMapCode: String? = null
)
