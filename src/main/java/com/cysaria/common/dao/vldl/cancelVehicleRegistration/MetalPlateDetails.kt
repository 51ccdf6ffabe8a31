/*
 * Holds plate sizes, the logo type and an extra-plate flag, read from JSON by Moshi and made
 * Parcelable by Parcelize.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Null defaults let JSON with missing keys still parse.
 */
@Parcelize
data class MetalPlateDetails(
    @Json(name = "backPlateSize") val backPlateSize: String? = null,
    @Json(name = "frontPlateSize") val frontPlateSize: String? = null,
    @Json(name = "hasExtraPlate") val hasExtraPlate: Boolean? = null,
    @Json(name = "plateLogoType") val plateLogoType: String? = null
) : Parcelable
