/*
 * Parcelable plate attributes nested in SeasonalParkingVehiclesList; every field defaults to an
 * empty string except plateCode, which defaults to 0, so a no-argument instance can be built.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeasonalParkingVehiclesPlateInfo(
    val emiratesMapping: String = "",
    val plateCFICode: String = "",
    val plateCategoryCFICode: String = "",
    val plateCategoryCode: String = "",
    val plateCategoryDesc: String = "",
    val plateCategoryPssCode: String = "",
    val plateCode: Int = 0,
    val plateCodeDesc: String = "",
    val plateEmirateId: String = "",
    val plateNumber: String = "",
    val platePssCode: String = "",
    val plateSource: String = ""
) : Parcelable
