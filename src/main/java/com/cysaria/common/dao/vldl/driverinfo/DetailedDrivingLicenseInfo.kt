/*
 * Holds one detailed driving licence record read from JSON by Moshi's generated adapter and passed
 * between Android components as a Parcelable. Category and payment details travel as nested
 * CategoryIn and PaymentInfo values.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcelable
import com.cysaria.common.dao.vldl.CategoryIn
import com.cysaria.common.dao.vldl.PaymentInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so CategoryIn and
 * PaymentInfo must also be parcelable.
 */
@Parcelize
@JsonClass(generateAdapter = true)  // Make Moshi use Adapter
data class DetailedDrivingLicenseInfo(
    @Json(name = "licenseNo") val licenseNo: String?,
    @Json(name = "issueDate") val issueDate: String?,
    @Json(name = "expiryDate") val expiryDate: String?,
    @Json(name = "status") val status: String? = null,
    @Json(name = "statusDate") val statusDate: String?,
    @Json(name = "printStatus") val printStatus: String?,
    @Json(name = "categoryInfo") val categoryInfo: List<CategoryIn>?,
    @Json(name = "paymentInfo") val paymentInfo: PaymentInfo?

): Parcelable
