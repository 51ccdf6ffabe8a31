/*
 * License number and dates, parsed by a generated Moshi adapter and parcelled by @Parcelize.
 * status is private, so nothing outside reads it, and it is null when missing.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DrivingLicenseInfo(
    @Json(name = "licenseNo") val licenseNo: String?,
    @Json(name = "issueDate") val issueDate: String?,
    @Json(name = "expiryDate") val expiryDate: String?,
    @Json(name = "status") private val status: String? = null
) : Parcelable
