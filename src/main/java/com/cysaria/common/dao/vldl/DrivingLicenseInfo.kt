/*
 * Models one driving license as read from JSON by a Moshi-generated adapter. It holds categories,
 * dates, status and payment info, and every property is nullable, so a missing key leaves that
 * property null.
 */
package com.cysaria.common.dao.vldl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * Serializable lets the object be stored in a Bundle or an Intent extra, but the nested values
 * must also be serializable at runtime or writing fails.
 */
@JsonClass(generateAdapter = true)
data class DrivingLicenseInfo(
    @Json(name = "categoryInfo")
    val categoryInfo: List<CategoryInfo>?,
    @Json(name = "expiryDate")
    val expiryDate: String?,
    @Json(name = "issueDate")
    val issueDate: String?,
    @Json(name = "licenseNo")
    val licenseNo: String?,
    @Json(name = "paymentInfo")
    val paymentInfo: PaymentInfo?,
    @Json(name = "printStatus")
    val printStatus: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "statusDate")
    val statusDate: String?
) : Serializable
