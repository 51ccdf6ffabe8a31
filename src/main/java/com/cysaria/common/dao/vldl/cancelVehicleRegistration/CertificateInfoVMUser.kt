/*
 * Holds a person's or company's certificate details read from JSON, passing them between Android
 * components as a Parcelable. Every field is an optional string keyed by its matching @Json name.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so a key missing from the JSON or from the constructor call
 * leaves that field null. birthDate is kept as raw text and is never parsed.
 */
@Parcelize
data class CertificateInfoVMUser (
    @Json(name = "address")
    val address: String? = null,
    @Json(name = "applicationRefNo")
    val applicationRefNo: String? = null,
    @Json(name = "arabicName")
    val arabicName: String? = null,
    @Json(name = "tradeLicenseNo")
    val tradeLicenseNo: String? = null,
    @Json(name = "birthDate")
    val birthDate: String? = null,
    @Json(name = "companyEnglishName")
    val companyEnglishName: String? = null,
    @Json(name = "companyName")
    val companyName: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "englishName")
    val englishName: String? = null,
    @Json(name = "exportToPersonType")
    val exportToPersonType: String? = null,
    @Json(name = "gender")
    val gender: String? = null,
    @Json(name = "mobileNo")
    val mobileNo: String? = null
): Parcelable
