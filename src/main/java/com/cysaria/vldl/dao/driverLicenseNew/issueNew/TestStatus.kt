/*
 * Holds a nullable test status and result, read from JSON by Moshi and Parcelable for passing
 * between Android components.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TestStatus(
	@Json(name = "status")
	val status: String?,

	@Json(name = "result")
	val result: String?
) : Parcelable
