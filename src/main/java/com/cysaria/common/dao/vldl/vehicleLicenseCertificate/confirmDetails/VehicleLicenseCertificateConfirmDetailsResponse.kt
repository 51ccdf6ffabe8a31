/*
 * Turns the confirm-details JSON reply into one Serializable object holding license data and the
 * owner's name in Arabic and English, with nationality and gender nested as code-and-name pairs.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.confirmDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every property is nullable, so absent keys become null, but licenseNo is parsed as Int, so a
 * fractional or out-of-range JSON number makes Moshi throw. expiryDate stays an unparsed string.
 */
@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateConfirmDetailsResponse(
    @Json(name = "emiratesId") val emiratesId: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "licenseNo") val licenseNo: Int?,
    @Json(name = "categories") val categories: String?,
    @Json(name = "categoriesEnglishDesc") val categoriesEnglishDesc: String?,
    @Json(name = "categoriesArabicDesc") val categoriesArabicDesc: String?,
    @Json(name = "expiryDate") val expiryDate: String?,
    @Json(name = "ownerArabicName") val ownerArabicName: String?,
    @Json(name = "ownerEnglishName") val ownerEnglishName: String?,
    @Json(name = "driverNationality") val driverNationality: DriverAttribute?,
    @Json(name = "driverGender") val driverGender: DriverAttribute?,
    @Json(name = "source") val source: String?
) : Serializable
