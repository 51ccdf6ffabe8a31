/*
 * Pairs a purpose code with its Name, parsed from JSON by a Moshi-generated adapter. Both are null
 * when their keys are absent.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership


import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VehiclePurpose (
    @Json(name = "code"   ) val code : String?,
    @Json(name = "name"   ) val name : Name?
): Parcelable
