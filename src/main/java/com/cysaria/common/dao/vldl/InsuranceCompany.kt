/*
 * Models an insurance company as data that can be mapped to JSON and passed as a Parcelable.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi generates the JSON adapter, and neither nullable field has a default, so callers must pass
 * both.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class InsuranceCompany(
    @Json(name = "tradeLicenseInfo") val tradeLicenseInfo: TradeLicenseInfo?,
    @Json(name = "fullName") val fullName: String?
) : Parcelable
