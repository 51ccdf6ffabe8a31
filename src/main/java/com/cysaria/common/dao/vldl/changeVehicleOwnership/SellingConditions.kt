/*
 * Wraps an optional old plate status, serializable to JSON and passable between Android components
 * as a Parcelable.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SellingConditions(
    @Json(name = "oldPlateStatus") val oldPlateStatus: OldPlateStatus?,
) : Parcelable
