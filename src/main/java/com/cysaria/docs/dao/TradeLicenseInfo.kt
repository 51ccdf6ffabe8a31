/*
 * Holds a trade license number with its source; Moshi requires both keys, since neither field is
 * nullable.
 */
package com.cysaria.docs.dao

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TradeLicenseInfo (
    @Json(name = "licenseNumber")
    val licenseNumber: String,
    @Json(name = "source")
    val source: Source
): Parcelable
