/*
 * Wraps the JSON licenseInfo object for Moshi parsing and Parcelable passing; a missing field
 * gives null through the default.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LicenseDetailsResponse(
    @Json(name = "licenseInfo") val licenseInfo: LicenseResponse? = null
) : Parcelable
