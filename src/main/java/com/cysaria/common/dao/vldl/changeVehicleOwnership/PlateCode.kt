/*
 * Models a plate code as a code and name pair, decoded by Moshi and passed between Android
 * components as a Parcelable.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Both fields accept null, so absent JSON keys decode without error.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PlateCode(
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: String?
):Parcelable
