/*
 * Pairs a vehicle's selling conditions with its details, decoded through a generated Moshi
 * adapter; either part may be null.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Vehicle (
    @Json(name = "sellingConditions")
    val sellingConditions: SellingConditions?,

    @Json(name = "vehicleInfo")
    val vehicleInfo: VehicleInfo?
): Parcelable
