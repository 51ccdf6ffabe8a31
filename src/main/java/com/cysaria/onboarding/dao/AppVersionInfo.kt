/*
 * One platform's minimum supported version, kept as an unparsed string.
 */
package com.cysaria.onboarding.dao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionInfo(
    @Json(name = "minVersion")
    val minVersion: String,
)
