/*
 * Moshi model for an insurer's license details and full name; both fields are non-null, so JSON
 * lacking either fails to parse.
 */
package com.cysaria.vldl.dao.vehicle

import com.cysaria.common.dao.vldl.TradeLicenseInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsuranceCompany(
    @Json(name = "tradeLicenseInfo") val tradeLicenseInfo: TradeLicenseInfo,
    @Json(name = "fullName") val fullName: String
)
