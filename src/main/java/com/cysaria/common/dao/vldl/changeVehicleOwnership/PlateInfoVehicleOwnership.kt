/*
 * Pairs the vehicle-ownership plate number details with the metal plate details, for Moshi
 * decoding and Parcelable transfer.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import com.cysaria.common.dao.vldl.MetalPlateDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Uses the same JSON keys and MetalPlateDetails type as PlateInfo; only the type of
 * plateNumberDetails differs.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PlateInfoVehicleOwnership(
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetailsVehicleOwnership?,
    @Json(name = "metalPlateDetails")
    val metalPlateDetails: MetalPlateDetails?
):Parcelable
