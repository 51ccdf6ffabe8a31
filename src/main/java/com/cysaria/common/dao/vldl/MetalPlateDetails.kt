/*
 * Describes a plate's logo type and front and back sizes as raw nullable strings, with the JSON
 * adapter and the Parcel code both generated.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class MetalPlateDetails(
    @Json(name = "plateLogoType") val plateLogoType: String?,
    @Json(name = "frontPlateSize") val frontPlateSize: String?,
    @Json(name = "backPlateSize") val backPlateSize: String?
): Parcelable
