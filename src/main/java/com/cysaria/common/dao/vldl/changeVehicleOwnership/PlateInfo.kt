/*
 * Groups a plate's number details with its metal plate details, decoded by Moshi from the keys
 * plateNumberDetails and metalPlateDetails.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.cysaria.common.dao.vldl.MetalPlateDetails

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Either part is null when the JSON omits it or sends null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PlateInfo(
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetails?,
    @Json(name = "metalPlateDetails")
    val metalPlateDetails: MetalPlateDetails?
):Parcelable
