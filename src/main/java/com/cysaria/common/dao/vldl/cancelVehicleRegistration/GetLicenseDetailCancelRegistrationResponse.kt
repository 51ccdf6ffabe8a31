/*
 * Holds one driving-license record decoded from JSON by Moshi, with each property read from the
 * key named in its annotation, and makes it Parcelable so it can be passed between Android
 * components. Every field is nullable and defaults to null, so an absent key leaves that property
 * null.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.cysaria.common.dao.vldl.Nationality

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Only licenseNo is numeric, and dates stay raw strings. Nationality and Gender are nested types
 * that Parcelize must be able to write.
 */
@Parcelize
data class GetLicenseDetailCancelRegistrationResponse(
    @Json(name = "emiratesId") val emiratesId: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "licenseNo") val licenseNo: Int? = null,
    @Json(name = "categories") val categories: String? = null,
    @Json(name = "categoriesEnglishDesc") val categoriesEnglishDesc: String? = null,
    @Json(name = "categoriesArabicDesc") val categoriesArabicDesc: String? = null,
    @Json(name = "expiryDate") val expiryDate: String? = null,
    @Json(name = "ownerArabicName") val ownerArabicName: String? = null,
    @Json(name = "ownerEnglishName") val ownerEnglishName: String? = null,
    @Json(name = "driverNationality") val driverNationality: Nationality? = null,
    @Json(name = "driverGender") val driverGender: Gender? = null,
    @Json(name = "source") val source: String? = null
) : Parcelable
