/*
 * A Moshi- and Parcel-ready opening-hours entry: code stays private, while day and time are
 * exposed as dayName and timeDescription.
 */
package com.cysaria.common.dao.vldl.eyeTest

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CommonTimeDetails(
    @Json(name = "code") private val code: String? = null,
    @Json(name = "day") val dayName: String? = null,
    @Json(name = "time") val timeDescription: String? = null
) : Parcelable
