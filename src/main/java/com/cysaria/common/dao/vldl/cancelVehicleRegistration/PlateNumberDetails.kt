/*
 * Holds the details of one plate as Moshi maps them from JSON keys.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.cysaria.common.dao.vldl.PlateCategory

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize makes it Parcelable so it can pass between Android components. Every field is nullable
 * and defaults to null.
 */
@Parcelize
data class PlateNumberDetails (

        @Json(name = "owned")
        val owned: Boolean? = null,
        @Json(name = "plateCategory")
        val plateCategory: PlateCategory? = null,
        @Json(name = "plateId")
        val plateId: Int? = null,
        @Json(name = "plateNumber")
        val plateNumber: String? = null,
        @Json(name = "special")
        val special: Boolean? = null
) : Parcelable
