/*
 * Parcelable plate options, where plateCustomized defaults to true, unlike changeNumberPlate, and
 * newPlateInfo stays null unless supplied.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlateCustomize(
    val changeNumberPlate: Boolean? = false,
    val newPlateInfo: NewPlateInfo? = null,
    val plateCustomized: Boolean? = true
    ) :Parcelable
