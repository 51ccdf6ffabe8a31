/*
 * Parcelable vehicle entry holding a plate id, vehicle class and nested plate details, all with
 * empty defaults.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeasonalParkingVehiclesList(
    var plateId: String = "",
    val plateInfo: SeasonalParkingVehiclesPlateInfo = SeasonalParkingVehiclesPlateInfo(),
    val vehicleClass: String = ""
) : Parcelable
