/*
 * A single transfer reason whose JSON field value maps to key; it is Parcelable, so it can travel
 * in an Android Bundle or Intent.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TransferReasonResponse(
    @Json(name = "value")
    val key: String?,
    @Json(name = "description")
    val description: String?
) : Parcelable
