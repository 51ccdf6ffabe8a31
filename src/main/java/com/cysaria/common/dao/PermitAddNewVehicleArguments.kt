/*
 * Bundles the inputs for adding a vehicle to a permit; every field has a default, so a no-argument
 * instance is valid.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermitAddNewVehicleArguments(
    val flowType: String = "",
    val customerTypeId: String = "",
    val permitDuration:kotlin.String = "",
    val durationID: String = "",
    val isMainSelectedVehicle: Boolean = false,
    val vehicleSelectionArguments: VehicleSelectionArguments = VehicleSelectionArguments()
) : Parcelable{
    /**
     * Returns URI-encoded JSON instead of field text, so the string can be placed directly into a
     * navigation route.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
