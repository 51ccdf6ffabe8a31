/*
 * Top-level Moshi response; licenseInfo is null when the key is missing.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicenseDetailsResponse(
    @Json(name = "licenseInfo")
    val licenseInfo: LicenseResponse? = null,
)
