/*
 * Wraps one nullable trade license number, decoded by Moshi and Parcelable for passing between
 * components.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TradeLicenseInfo(
	@Json(name = "licenseNumber")
	val licenseNumber: String?
) : Parcelable
