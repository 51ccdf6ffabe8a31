/*
 * Holds the same four plate keys as MetalPlateDetails, in a different order, as its own Moshi and
 * Parcelable type.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null when its key is absent.
 */
@Parcelize
data class MetalPlateDetailsLoadCustomerJourney(
    @Json(name = "plateLogoType") val plateLogoType: String? = null,
    @Json(name = "frontPlateSize") val frontPlateSize: String? = null,

    @Json(name = "backPlateSize") val backPlateSize: String? = null,
    @Json(name = "hasExtraPlate") val hasExtraPlate: Boolean? = null
) : Parcelable
