/*
 * Parcelable engine details with a Moshi-generated adapter. Every field is nullable, so a JSON key
 * that is absent decodes as null, and fuel data is nested in FuelInfo.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class EngineInfo(
    @Json(name = "number") val number: String?,
    @Json(name = "power") val power: Int?,
    @Json(name = "capacity") val capacity: Int?,
    @Json(name = "numberOfCylinders") val numberOfCylinders: Int?,
    @Json(name = "fuelInfo") val fuelInfo: FuelInfo?,
    @Json(name = "wheelDriveType") val wheelDriveType: String?
) : Parcelable
