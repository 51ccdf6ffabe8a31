/*
 * Request body that Moshi serializes to look up matching categories by code.
 */
package com.cysaria.common.dao.vldl.driverLicense

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An empty list still serializes as an empty codes array.
 */
@JsonClass(generateAdapter = true)
data class MatchingRtaDriverLicenseCategoriesRequest(
    @Json(name = "codes")
    val categoryCodes: List<String>,
)
