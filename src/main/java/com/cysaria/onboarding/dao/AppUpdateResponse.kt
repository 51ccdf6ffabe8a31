/*
 * Moshi model of the version response; android must be present, ios may be absent.
 */
package com.cysaria.onboarding.dao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppUpdateResponse(
    @Json(name = "ios")
    val ios: AppVersionInfo? = null,
    @Json(name = "android")
    val android: AppVersionInfo,
)
