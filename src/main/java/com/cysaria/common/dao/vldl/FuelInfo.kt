/*
 * Carries energy, sub-energy and fuel type strings, parsed by a generated Moshi adapter and
 * Parcelable for passing between Android components.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class FuelInfo(
    @Json(name = "energyType") val energyType: String?,
    @Json(name = "subEnergyType") val subEnergyType: String?,
    @Json(name = "fuelType") val fuelType: String?
) : Parcelable
