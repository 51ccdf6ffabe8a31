/*
 * Parcelable holder for lists of vehicle details and makes; totalVehiclesCount is 0 when omitted
 * but may still be passed as null.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehiclesDetailsResponse(
    val vehicleDetailsList:List<VehicleRegistrationDetails>,
    val vehicleMakesList:List<VehicleMakes>,
    val totalVehiclesCount:Int?= 0
):Parcelable
