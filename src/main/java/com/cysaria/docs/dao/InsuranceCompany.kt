/*
 * Holds one insurer's record, read by Moshi from JSON keys that match each property name, and
 * passed between Android components as a Parcelable.
 */
package com.cysaria.docs.dao

import android.os.Parcelable
import androidx.compose.runtime.Stable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * All three fields are non-null with no defaults, so Moshi's generated adapter rejects JSON where
 * any key is missing or null.
 */
@Stable
@Parcelize
@JsonClass(generateAdapter = true)
data class InsuranceCompany(

    @Json(name = "tradeLicenseInfo")
    val tradeLicenseInfo: TradeLicenseInfo,

    @Json(name = "arabicName")
    val arabicName: String,

    @Json(name = "englishName")
    val englishName: String

): Parcelable
