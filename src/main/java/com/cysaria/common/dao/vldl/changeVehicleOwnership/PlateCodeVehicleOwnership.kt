/*
 * Models the plate code nested inside PlateCategoryVehicleOwnership as a code and name pair read
 * from JSON by Moshi.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so an instance can travel in a Bundle or Intent.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PlateCodeVehicleOwnership(
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: String?
):Parcelable
