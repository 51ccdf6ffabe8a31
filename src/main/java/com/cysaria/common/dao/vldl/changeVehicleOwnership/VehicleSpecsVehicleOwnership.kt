/*
 * Holds vehicle details that Moshi decodes through a generated adapter and that can be passed
 * between Android components as a Parcelable.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, and only plateInfo has a default, so it alone can be left out when the
 * class is built in Kotlin code.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class VehicleSpecsVehicleOwnership(
    @Json(name = "chassisNumber")
    val chassisNumber: String?,

    @Json(name = "expiryDate")
    val expiryDate: String?,

    @Json(name = "manufacturer")
    val manufacturer: String?,

    @Json(name = "model")
    val model: String?,

    @Json(name = "year")
    val year: Int?,

    @Json(name = "color")
    val color: String?,

    @Json(name = "plateInfo")
    val plateInfo: PlateInfoVehicleOwnership? = null,
) : Parcelable
