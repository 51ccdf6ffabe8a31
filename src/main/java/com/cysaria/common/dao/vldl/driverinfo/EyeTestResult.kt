/*
 * Holds one eye test record, parsed from JSON by a generated Moshi adapter and passed between
 * Android components as a Parcelable.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with no default, so a key that is absent or null in the JSON leaves that
 * field null instead of failing the parse. Dates stay raw strings and colorBlindResult stays a
 * bare integer, so readers must interpret them.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class EyeTestResult(
	@Json(name = "rightEyeResult") val rightEyeResult: String?,
	@Json(name = "leftEyeResult") val leftEyeResult: String?,
	@Json(name = "withLenses") val withLenses: Boolean?,
	@Json(name = "doctorOrder") val doctorOrder: Boolean?,
	@Json(name = "testDate") val testDate: String?,
	@Json(name = "arabicOpticianDescription") val arabicOpticianDescription: String?,
	@Json(name = "englishOpticianDescription") val englishOpticianDescription: String?,
	@Json(name = "emiratesId") val emiratesId: String?,
	@Json(name = "eidValidity") val eidValidity: Boolean?,
	@Json(name = "trafficNo") val trafficNo: Long?,
	@Json(name = "resultStatus") val resultStatus: String?,
	@Json(name = "colorBlindResult") val colorBlindResult: Int?,
	@Json(name = "transactionId") val transactionId: Long?,
	@Json(name = "expiryDate") val expiryDate: String?
) : Parcelable
