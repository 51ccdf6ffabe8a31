/*
 * Declares a parcelable seasonal vehicle record whose plate fields default to empty values.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetSeasonalVehiclesResponse(
    val plateId: String? = "",
    val plateInfo: PlateInfo? = PlateInfo(),
    val vehicleClass: String? = ""
) : Parcelable
