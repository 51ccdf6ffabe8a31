/*
 * Groups metal plate details and plate number details into one Parcelable object; both default to
 * null, so either can be absent.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlateInfo(
    @Json(name = "metalPlateDetails")
    val metalPlateDetails: MetalPlateDetails? = null,
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetails? = null
) :Parcelable
