/*
 * Pairs a plate number with its category; Moshi rejects JSON lacking either one, since neither
 * field is nullable.
 */
package com.cysaria.docs.dao

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PlateNumberDetails(
    @Json(name = "plateNumber")
    val plateNumber: String,
    @Json(name = "plateCategory")
    val plateCategory: PlateCategory
): Parcelable
