/*
 * Holds a driver's licence, name, nationality, identity and mobile details as read from JSON
 * through Moshi's Json names, with every field nullable and defaulting to null so missing keys are
 * tolerated.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads each constructor property, letting this pass between Android
 * components and parcel any new constructor field without extra code.
 */
@Parcelize
data class VehicleDriverInfoVM(
    @Json(name = "licenseNo") val licenseNo: Int? = null,
    @Json(name = "licenseCountry") val licenseCountry: Country? = null,
    @Json(name = "driverNameEnglish") val driverNameEnglish: String? = null,
    @Json(name = "driverNameArabic") val driverNameArabic: String? = null,
    @Json(name = "driverNationality") val driverNationality: Country? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "driverEmiratesId") val driverEmiratesId: String? = null,
    @Json(name = "driverMobileNo") val driverMobileNo: String? = null
) : Parcelable
