/*
 * Parcelable make entry with code, name and its models, empty by default.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleMakes(
    val code: String? = "",
    val name: String? = "",
    val models: List<ModelVehicle> = emptyList()
): Parcelable
