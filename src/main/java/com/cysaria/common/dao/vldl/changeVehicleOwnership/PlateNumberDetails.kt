/*
 * Models a plate number together with its category, decoded by Moshi from the keys plateNumber and
 * plateCategory.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A null plateNumber or plateCategory means that key was missing or null in the JSON.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PlateNumberDetails(
    @Json(name = "plateNumber")
    val plateNumber: String?,
    @Json(name = "plateCategory")
    val plateCategory: PlateCategory?
):Parcelable
